/*
 * Binds the samp_chat_message_item layout: a LinearLayout root with six required children, namely
 * two FrameLayouts, two OutlineTextViews and two TextViews. inflate builds the layout and passes
 * its root to bind. bind finds each child by id, so an object exists only when all six were found;
 * otherwise a NullPointerException names the first missing id.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

import ru.belnevio.launcher.utils.custom_views.OutlineTextView;

/**
 * All fields are final and set once by the private constructor that bind calls.
 */
public final class SampChatMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final OutlineTextView messageOutlineText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout timeContainer;

  @NonNull
  public final OutlineTextView timeOutlineText;

  @NonNull
  public final TextView timeText;

  /**
   * Only bind calls this, after all six lookups returned non-null views.
   */
  private SampChatMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageContainer, @NonNull OutlineTextView messageOutlineText,
      @NonNull TextView messageText, @NonNull FrameLayout timeContainer,
      @NonNull OutlineTextView timeOutlineText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.messageOutlineText = messageOutlineText;
    this.messageText = messageText;
    this.timeContainer = timeContainer;
    this.timeOutlineText = timeOutlineText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned while the parent still supplies
    // its layout params; attaching is done below.
    View root = inflater.inflate(R.layout.samp_chat_message_item, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout root of this layout; otherwise the cast in the constructor
   * call throws ClassCastException.
   */
  @NonNull
  public static SampChatMessageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // id is set before each search, so a break leaves it holding the first absent view. Example:
    // if message_text is missing, the error names R.id.message_text, and time_container and later
    // views are never searched.
    missingId: {
      id = R.id.message_container;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_outline_text;
      // OutlineTextView is the app's own view class; the type comes from the assignment, so a
      // different class under this id throws ClassCastException here.
      OutlineTextView messageOutlineText = ViewBindings.findChildViewById(rootView, id);
      if (messageOutlineText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.time_container;
      FrameLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.time_outline_text;
      OutlineTextView timeOutlineText = ViewBindings.findChildViewById(rootView, id);
      if (timeOutlineText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Only reached when no lookup failed.
      return new SampChatMessageItemBinding((LinearLayout) rootView, messageContainer,
          messageOutlineText, messageText, timeContainer, timeOutlineText, timeText);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
