/*
 * Binds the samp_splash_generic layout to typed fields through the same flow: the tree is
 * inflated, then bind collects each child by id and builds the binding only if all are present.
 * Unlike the other fields, splashImage is the root LinearLayout itself, so it and getRoot return
 * the same object. A missing child makes bind throw a NullPointerException naming its resource id.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

public final class SampSplashGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * Holds the same reference as rootView, because bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout splashImage;

  @NonNull
  public final ScrollView splashImageScroll;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout windowSplashLayout;

  private SampSplashGenericBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull LinearLayout splashImage, @NonNull ScrollView splashImageScroll,
      @NonNull TextView titleText, @NonNull LinearLayout windowSplashLayout) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.splashImage = splashImage;
    this.splashImageScroll = splashImageScroll;
    this.titleText = titleText;
    this.windowSplashLayout = windowSplashLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampSplashGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampSplashGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.samp_splash_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampSplashGenericBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // splashImage is not looked up, because it is the root itself, which findChildViewById does
      // not inspect. Instead it is taken by casting rootView. This cast runs before the remaining
      // lookups, so a root that is not a LinearLayout throws ClassCastException here rather than
      // at the constructor call.
      LinearLayout splashImage = (LinearLayout) rootView;

      id = R.id.splashImageScroll;
      ScrollView splashImageScroll = ViewBindings.findChildViewById(rootView, id);
      if (splashImageScroll == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.windowSplashLayout;
      LinearLayout windowSplashLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowSplashLayout == null) {
        break missingId;
      }

      // The first two view arguments, rootView and splashImage, are the same reference. The order
      // must match the constructor's parameters.
      return new SampSplashGenericBinding((LinearLayout) rootView, contentText, splashImage,
          splashImageScroll, titleText, windowSplashLayout);
    }
    // Reached only when one of the four lookups failed, never on account of splashImage, which has
    // no lookup. id then holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
