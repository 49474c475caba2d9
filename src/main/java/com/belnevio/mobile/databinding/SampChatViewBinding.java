/*
 * Gives typed access to the samp_chat_view layout: a LinearLayout root with an EditText, a
 * RecyclerView, a nested LinearLayout and four ImageButtons. inflate inflates the layout and
 * passes its root to bind. bind looks up the seven children by id in a fixed order and passes them
 * to the private constructor. Either every field ends up non-null, or a NullPointerException names
 * the first id that was not found.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

/**
 * All fields are final and assigned once by the private constructor, which only bind calls.
 */
public final class SampChatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton chatButton;

  @NonNull
  public final LinearLayout chatInputLayout;

  @NonNull
  public final EditText chatMessageEditText;

  /**
   * Only the reference is kept; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final ImageButton downChatButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImageButton upChatButton;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private SampChatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton chatButton,
      @NonNull LinearLayout chatInputLayout, @NonNull EditText chatMessageEditText,
      @NonNull RecyclerView chatRecycler, @NonNull ImageButton downChatButton,
      @NonNull ImageButton sendButton, @NonNull ImageButton upChatButton) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.chatInputLayout = chatInputLayout;
    this.chatMessageEditText = chatMessageEditText;
    this.chatRecycler = chatRecycler;
    this.downChatButton = downChatButton;
    this.sendButton = sendButton;
    this.upChatButton = upChatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent; the parent
    // still provides its layout params.
    View root = inflater.inflate(R.layout.samp_chat_view, parent, false);
    // Precondition: a non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; another type fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static SampChatViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Each step stores its id first, so a break leaves id naming the first missing view and skips
    // the rest. Example: with chat_button present and chat_input_layout absent, the error names
    // R.id.chat_input_layout.
    missingId: {
      id = R.id.chat_button;
      ImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      LinearLayout chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_edit_text;
      EditText chatMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEditText == null) {
        break missingId;
      }

      id = R.id.chat_recycler;
      // RecyclerView is the androidx class; the type is taken from the assignment, so a mismatched
      // view throws ClassCastException here.
      RecyclerView chatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.down_chat_button;
      ImageButton downChatButton = ViewBindings.findChildViewById(rootView, id);
      if (downChatButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.up_chat_button;
      ImageButton upChatButton = ViewBindings.findChildViewById(rootView, id);
      if (upChatButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new SampChatViewBinding((LinearLayout) rootView, chatButton, chatInputLayout,
          chatMessageEditText, chatRecycler, downChatButton, sendButton, upChatButton);
    }
    // The numeric id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
