/*
 * Gives typed access to the views of the main_render_screen layout: a FrameLayout root, a
 * SurfaceView, and one nested binding for each included sub-layout. Callers go through inflate,
 * which inflates the layout and passes its root to bind; bind can also wrap a root that was
 * inflated elsewhere. bind looks up each required child by id, wraps each included child with that
 * layout's own bind, and hands everything to the private constructor. The result is that every
 * field is set once and is non-null, or a NullPointerException names the first id that could not
 * be found.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

/**
 * Immutable holder: every field is final and is assigned only by the private constructor, which
 * only bind calls.
 */
public final class MainRenderScreenBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; bind passes the same object as mainFlRoot, so
   * both refer to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included HUD sub-layout; its own child views are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final SampHudInterfaseBinding hudInterfase;

  @NonNull
  public final SampActionkeysGenericBinding includedActionKeysLayout;

  @NonNull
  public final SampConnectingGenericBinding includedConnectingGeneric;

  @NonNull
  public final SampEditobjectGenericBinding includedEditObjectGeneric;

  @NonNull
  public final SampInnerClientSettingsGenericBinding includedInnerClientSettingsGeneric;

  @NonNull
  public final SampPlayerlistGenericBinding includedPlayerListGeneric;

  @NonNull
  public final SampSplashGenericBinding includedSplashGeneric;

  @NonNull
  public final SampSplashProgressBinding includedSplashProgress;

  /**
   * Not found by id: bind casts the root itself into this field.
   */
  @NonNull
  public final FrameLayout mainFlRoot;

  /**
   * The only plain view among the children; all the other child fields are bindings of included
   * layouts.
   */
  @NonNull
  public final SurfaceView mainSv;

  @NonNull
  public final SampChatViewBinding sampChatView;

  @NonNull
  public final LayoutAbstractUiBinding uiAbstractContainer;

  @NonNull
  public final UiDialogLayoutBinding uiDialogLayout;

  /**
   * Reached only after every lookup in bind has succeeded, so no argument is null; it only stores
   * references.
   */
  private MainRenderScreenBinding(@NonNull FrameLayout rootView,
      @NonNull SampHudInterfaseBinding hudInterfase,
      @NonNull SampActionkeysGenericBinding includedActionKeysLayout,
      @NonNull SampConnectingGenericBinding includedConnectingGeneric,
      @NonNull SampEditobjectGenericBinding includedEditObjectGeneric,
      @NonNull SampInnerClientSettingsGenericBinding includedInnerClientSettingsGeneric,
      @NonNull SampPlayerlistGenericBinding includedPlayerListGeneric,
      @NonNull SampSplashGenericBinding includedSplashGeneric,
      @NonNull SampSplashProgressBinding includedSplashProgress,
      @NonNull FrameLayout mainFlRoot, @NonNull SurfaceView mainSv,
      @NonNull SampChatViewBinding sampChatView,
      @NonNull LayoutAbstractUiBinding uiAbstractContainer,
      @NonNull UiDialogLayoutBinding uiDialogLayout) {
    this.rootView = rootView;
    this.hudInterfase = hudInterfase;
    this.includedActionKeysLayout = includedActionKeysLayout;
    this.includedConnectingGeneric = includedConnectingGeneric;
    this.includedEditObjectGeneric = includedEditObjectGeneric;
    this.includedInnerClientSettingsGeneric = includedInnerClientSettingsGeneric;
    this.includedPlayerListGeneric = includedPlayerListGeneric;
    this.includedSplashGeneric = includedSplashGeneric;
    this.includedSplashProgress = includedSplashProgress;
    this.mainFlRoot = mainFlRoot;
    this.mainSv = mainSv;
    this.sampChatView = sampChatView;
    this.uiAbstractContainer = uiAbstractContainer;
    this.uiDialogLayout = uiDialogLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRenderScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRenderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout params
    // for the root, and the explicit addView below does the attaching. This way inflate returns
    // the layout's own root, not the parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.main_render_screen, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a main_render_screen layout; it is cast to FrameLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  public static MainRenderScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id holds the first
    // missing view and later views are never checked. Example: if hud_interfase is found but
    // includedActionKeysLayout is not, the block exits with id equal to
    // R.id.includedActionKeysLayout.
    missingId: {
      id = R.id.hud_interfase;
      View hudInterfase = ViewBindings.findChildViewById(rootView, id);
      if (hudInterfase == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can itself throw for one of
      // them before the remaining views here are searched.
      SampHudInterfaseBinding binding_hudInterfase = SampHudInterfaseBinding.bind(hudInterfase);

      id = R.id.includedActionKeysLayout;
      View includedActionKeysLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedActionKeysLayout == null) {
        break missingId;
      }
      SampActionkeysGenericBinding binding_includedActionKeysLayout = SampActionkeysGenericBinding.bind(includedActionKeysLayout);

      id = R.id.includedConnectingGeneric;
      View includedConnectingGeneric = ViewBindings.findChildViewById(rootView, id);
      if (includedConnectingGeneric == null) {
        break missingId;
      }
      SampConnectingGenericBinding binding_includedConnectingGeneric = SampConnectingGenericBinding.bind(includedConnectingGeneric);

      id = R.id.includedEditObjectGeneric;
      View includedEditObjectGeneric = ViewBindings.findChildViewById(rootView, id);
      if (includedEditObjectGeneric == null) {
        break missingId;
      }
      SampEditobjectGenericBinding binding_includedEditObjectGeneric = SampEditobjectGenericBinding.bind(includedEditObjectGeneric);

      id = R.id.includedInnerClientSettingsGeneric;
      View includedInnerClientSettingsGeneric = ViewBindings.findChildViewById(rootView, id);
      if (includedInnerClientSettingsGeneric == null) {
        break missingId;
      }
      SampInnerClientSettingsGenericBinding binding_includedInnerClientSettingsGeneric = SampInnerClientSettingsGenericBinding.bind(includedInnerClientSettingsGeneric);

      id = R.id.includedPlayerListGeneric;
      View includedPlayerListGeneric = ViewBindings.findChildViewById(rootView, id);
      if (includedPlayerListGeneric == null) {
        break missingId;
      }
      SampPlayerlistGenericBinding binding_includedPlayerListGeneric = SampPlayerlistGenericBinding.bind(includedPlayerListGeneric);

      id = R.id.includedSplashGeneric;
      View includedSplashGeneric = ViewBindings.findChildViewById(rootView, id);
      if (includedSplashGeneric == null) {
        break missingId;
      }
      SampSplashGenericBinding binding_includedSplashGeneric = SampSplashGenericBinding.bind(includedSplashGeneric);

      id = R.id.includedSplashProgress;
      View includedSplashProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedSplashProgress == null) {
        break missingId;
      }
      SampSplashProgressBinding binding_includedSplashProgress = SampSplashProgressBinding.bind(includedSplashProgress);

      // The root doubles as mainFlRoot, so it needs no lookup or null check; it sits in the order
      // between two lookups without affecting which id is reported.
      FrameLayout mainFlRoot = (FrameLayout) rootView;

      id = R.id.main_sv;
      // findChildViewById is generic, so the SurfaceView type comes from this assignment. A view
      // of another class under this id fails here with ClassCastException.
      SurfaceView mainSv = ViewBindings.findChildViewById(rootView, id);
      if (mainSv == null) {
        break missingId;
      }

      id = R.id.samp_chat_view;
      View sampChatView = ViewBindings.findChildViewById(rootView, id);
      if (sampChatView == null) {
        break missingId;
      }
      SampChatViewBinding binding_sampChatView = SampChatViewBinding.bind(sampChatView);

      id = R.id.ui_abstract_container;
      View uiAbstractContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiAbstractContainer == null) {
        break missingId;
      }
      LayoutAbstractUiBinding binding_uiAbstractContainer = LayoutAbstractUiBinding.bind(uiAbstractContainer);

      id = R.id.ui_dialog_layout;
      View uiDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogLayout == null) {
        break missingId;
      }
      UiDialogLayoutBinding binding_uiDialogLayout = UiDialogLayoutBinding.bind(uiDialogLayout);

      // Reached only when every lookup succeeded; the return skips the error path after the block.
      return new MainRenderScreenBinding((FrameLayout) rootView, binding_hudInterfase,
          binding_includedActionKeysLayout, binding_includedConnectingGeneric,
          binding_includedEditObjectGeneric, binding_includedInnerClientSettingsGeneric,
          binding_includedPlayerListGeneric, binding_includedSplashGeneric,
          binding_includedSplashProgress, mainFlRoot, mainSv, binding_sampChatView,
          binding_uiAbstractContainer, binding_uiDialogLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
