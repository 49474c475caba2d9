/*
 * Binds the views of the samp_dialogs layout to typed fields of one immutable object. Either
 * inflate method builds the layout unattached, may add it to a parent, and hands the root to bind.
 * bind finds ten required descendants by ID and passes them all to the private constructor. No
 * instance exists unless every view was found, so callers can read each field without null checks.
 * The root must be a DialogContentView, because bind casts it to that type.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

import ru.belnevio.launcher.utils.custom_views.DialogContentView;

public final class SampDialogsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding root for this layout.
   */
  @NonNull
  private final DialogContentView rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final LinearLayout headerAndLineContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to get an instance; all fields are set here once and never
   * change.
   */
  private SampDialogsBinding(@NonNull DialogContentView rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull Button confirmButton,
      @NonNull TextView descriptionText, @NonNull Button dismissButton,
      @NonNull LinearLayout headerAndLineContainer, @NonNull LinearLayout headerContainer,
      @NonNull EditText inputEditText, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.dismissButton = dismissButton;
    this.headerAndLineContainer = headerAndLineContainer;
    this.headerContainer = headerContainer;
    this.inputEditText = inputEditText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public DialogContentView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters until the
   * view is added to some container.
   */
  @NonNull
  public static SampDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // the parent while leaving the attach step to the lines below.
    View root = inflater.inflate(R.layout.samp_dialogs, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampDialogsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the failed
    // lookup. If buttons_container is found but confirm_button is not, id is R.id.confirm_button
    // and the other eight views are never searched.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.header_and_line_container;
      LinearLayout headerAndLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerAndLineContainer == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a DialogContentView.
      return new SampDialogsBinding((DialogContentView) rootView, buttonsContainer, confirmButton,
          descriptionText, dismissButton, headerAndLineContainer, headerContainer, inputEditText,
          recyclerView, scrollView, titleText);
    }
    // getResourceName gives the package:type/entry form, so the message shows the ID's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
