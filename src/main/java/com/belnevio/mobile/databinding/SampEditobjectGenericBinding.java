/*
 * Binds the eight buttons of the samp_editobject_generic layout to typed fields on an object whose
 * root is a LinearLayout. The inflate methods inflate the layout, optionally attach it, and
 * delegate to bind. bind looks up every button by ID and builds the object only if all of them
 * exist; otherwise it throws.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

public final class SampEditobjectGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button buttonPosX;

  @NonNull
  public final Button buttonPosY;

  @NonNull
  public final Button buttonPosZ;

  @NonNull
  public final Button posBtn;

  @NonNull
  public final Button rotBtn;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Button scaleBtn;

  /**
   * Only bind calls this, and only with views it has already found, so each field is non-null and
   * fixed for the object's life.
   */
  private SampEditobjectGenericBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull Button buttonPosX, @NonNull Button buttonPosY, @NonNull Button buttonPosZ,
      @NonNull Button posBtn, @NonNull Button rotBtn, @NonNull Button saveBtn,
      @NonNull Button scaleBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.buttonPosX = buttonPosX;
    this.buttonPosY = buttonPosY;
    this.buttonPosZ = buttonPosZ;
    this.posBtn = posBtn;
    this.rotBtn = rotBtn;
    this.saveBtn = saveBtn;
    this.scaleBtn = scaleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampEditobjectGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added to it through addView
   * before bind runs.
   */
  @NonNull
  public static SampEditobjectGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build matching layout parameters; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.samp_editobject_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampEditobjectGenericBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup leaves the block with id on that lookup. If back_btn is found but
    // buttonPosX is not, the message names buttonPosX, and the six later buttons are not searched.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.buttonPosX;
      Button buttonPosX = ViewBindings.findChildViewById(rootView, id);
      if (buttonPosX == null) {
        break missingId;
      }

      id = R.id.buttonPosY;
      Button buttonPosY = ViewBindings.findChildViewById(rootView, id);
      if (buttonPosY == null) {
        break missingId;
      }

      id = R.id.buttonPosZ;
      Button buttonPosZ = ViewBindings.findChildViewById(rootView, id);
      if (buttonPosZ == null) {
        break missingId;
      }

      id = R.id.pos_btn;
      Button posBtn = ViewBindings.findChildViewById(rootView, id);
      if (posBtn == null) {
        break missingId;
      }

      id = R.id.rot_btn;
      Button rotBtn = ViewBindings.findChildViewById(rootView, id);
      if (rotBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scale_btn;
      Button scaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (scaleBtn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new SampEditobjectGenericBinding((LinearLayout) rootView, backBtn, buttonPosX,
          buttonPosY, buttonPosZ, posBtn, rotBtn, saveBtn, scaleBtn);
    }
    // The resource name rather than the raw integer goes into the exception text, so a layout
    // whose ID was renamed or removed is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
