/*
 * Gives typed access to the samp_actionkeys_generic layout: a LinearLayout root that holds
 * fourteen Buttons and two further LinearLayouts found by id. inflate inflates the layout and
 * passes its root to bind. bind looks up each child by id in a fixed order and stores the results
 * through the private constructor. A caller therefore gets a binding whose fields are all
 * non-null, or a NullPointerException naming the first id that was not found.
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

/**
 * Immutable holder: all fields are final and set once by the private constructor, which only bind
 * calls.
 */
public final class SampActionkeysGenericBinding implements ViewBinding {
  /**
   * Same object as keyBar, so getRoot and keyBar can be used interchangeably.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button buttonAlt;

  @NonNull
  public final Button buttonBind;

  @NonNull
  public final Button buttonESC;

  @NonNull
  public final Button buttonF;

  @NonNull
  public final Button buttonG;

  @NonNull
  public final Button buttonGPS;

  @NonNull
  public final Button buttonH;

  @NonNull
  public final Button buttonHideShow;

  @NonNull
  public final Button buttonMM;

  @NonNull
  public final Button buttonN;

  @NonNull
  public final Button buttonSPC;

  @NonNull
  public final Button buttonTAB;

  @NonNull
  public final Button buttonY;

  @NonNull
  public final LinearLayout cmdButtons;

  /**
   * Not a child view: bind assigns the cast root here, so it needs no lookup.
   */
  @NonNull
  public final LinearLayout keyBar;

  @NonNull
  public final LinearLayout keybarBox;

  /**
   * Called only from bind after all lookups succeed, so every argument is non-null.
   */
  private SampActionkeysGenericBinding(@NonNull LinearLayout rootView, @NonNull Button button2,
      @NonNull Button buttonAlt, @NonNull Button buttonBind, @NonNull Button buttonESC,
      @NonNull Button buttonF, @NonNull Button buttonG, @NonNull Button buttonGPS,
      @NonNull Button buttonH, @NonNull Button buttonHideShow, @NonNull Button buttonMM,
      @NonNull Button buttonN, @NonNull Button buttonSPC, @NonNull Button buttonTAB,
      @NonNull Button buttonY, @NonNull LinearLayout cmdButtons, @NonNull LinearLayout keyBar,
      @NonNull LinearLayout keybarBox) {
    this.rootView = rootView;
    this.button2 = button2;
    this.buttonAlt = buttonAlt;
    this.buttonBind = buttonBind;
    this.buttonESC = buttonESC;
    this.buttonF = buttonF;
    this.buttonG = buttonG;
    this.buttonGPS = buttonGPS;
    this.buttonH = buttonH;
    this.buttonHideShow = buttonHideShow;
    this.buttonMM = buttonMM;
    this.buttonN = buttonN;
    this.buttonSPC = buttonSPC;
    this.buttonTAB = buttonTAB;
    this.buttonY = buttonY;
    this.cmdButtons = cmdButtons;
    this.keyBar = keyBar;
    this.keybarBox = keybarBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampActionkeysGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, and attaching it is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampActionkeysGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, while the parent still supplies layout params. The addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.samp_actionkeys_generic, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayout; another root type fails the cast
   * with ClassCastException.
   */
  @NonNull
  public static SampActionkeysGenericBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // id is updated before each search, so a break leaves it naming the first missing view, and
    // views after it are not looked at. Example: if button2 and buttonAlt exist but buttonBind
    // does not, the error names R.id.buttonBind.
    missingId: {
      id = R.id.button2;
      // The Button type comes from the generic lookup's assignment, so a view of another class
      // under this id fails here with ClassCastException instead of reaching the constructor.
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonAlt;
      Button buttonAlt = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlt == null) {
        break missingId;
      }

      id = R.id.buttonBind;
      Button buttonBind = ViewBindings.findChildViewById(rootView, id);
      if (buttonBind == null) {
        break missingId;
      }

      id = R.id.buttonESC;
      Button buttonESC = ViewBindings.findChildViewById(rootView, id);
      if (buttonESC == null) {
        break missingId;
      }

      id = R.id.buttonF;
      Button buttonF = ViewBindings.findChildViewById(rootView, id);
      if (buttonF == null) {
        break missingId;
      }

      id = R.id.buttonG;
      Button buttonG = ViewBindings.findChildViewById(rootView, id);
      if (buttonG == null) {
        break missingId;
      }

      id = R.id.buttonGPS;
      Button buttonGPS = ViewBindings.findChildViewById(rootView, id);
      if (buttonGPS == null) {
        break missingId;
      }

      id = R.id.buttonH;
      Button buttonH = ViewBindings.findChildViewById(rootView, id);
      if (buttonH == null) {
        break missingId;
      }

      id = R.id.buttonHideShow;
      Button buttonHideShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonHideShow == null) {
        break missingId;
      }

      id = R.id.buttonMM;
      Button buttonMM = ViewBindings.findChildViewById(rootView, id);
      if (buttonMM == null) {
        break missingId;
      }

      id = R.id.buttonN;
      Button buttonN = ViewBindings.findChildViewById(rootView, id);
      if (buttonN == null) {
        break missingId;
      }

      id = R.id.buttonSPC;
      Button buttonSPC = ViewBindings.findChildViewById(rootView, id);
      if (buttonSPC == null) {
        break missingId;
      }

      id = R.id.buttonTAB;
      Button buttonTAB = ViewBindings.findChildViewById(rootView, id);
      if (buttonTAB == null) {
        break missingId;
      }

      id = R.id.buttonY;
      Button buttonY = ViewBindings.findChildViewById(rootView, id);
      if (buttonY == null) {
        break missingId;
      }

      id = R.id.cmdButtons;
      LinearLayout cmdButtons = ViewBindings.findChildViewById(rootView, id);
      if (cmdButtons == null) {
        break missingId;
      }

      // The root itself fills keyBar; it is cast again for rootView in the constructor call.
      LinearLayout keyBar = (LinearLayout) rootView;

      // Checked last, so a missing keybarBox is reported only after all fourteen buttons and
      // cmdButtons were found.
      id = R.id.keybarBox;
      LinearLayout keybarBox = ViewBindings.findChildViewById(rootView, id);
      if (keybarBox == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block; returning here skips the error path.
      return new SampActionkeysGenericBinding((LinearLayout) rootView, button2, buttonAlt,
          buttonBind, buttonESC, buttonF, buttonG, buttonGPS, buttonH, buttonHideShow, buttonMM,
          buttonN, buttonSPC, buttonTAB, buttonY, cmdButtons, keyBar, keybarBox);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
