/*
 * Binds the samp_connecting_generic layout, a LinearLayout root with one required TextView.
 * inflate inflates it and bind looks the TextView up by id, failing if it is absent.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

/**
 * Both fields are final and set only through bind.
 */
public final class SampConnectingGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectingText;

  private SampConnectingGenericBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectingText) {
    this.rootView = rootView;
    this.connectingText = connectingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampConnectingGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampConnectingGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.samp_connecting_generic, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampConnectingGenericBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the error is thrown right here, without a labeled block.
    int id = R.id.connectingText;
    TextView connectingText = ViewBindings.findChildViewById(rootView, id);
    if (connectingText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    return new SampConnectingGenericBinding((LinearLayout) rootView, connectingText);
  }
}
