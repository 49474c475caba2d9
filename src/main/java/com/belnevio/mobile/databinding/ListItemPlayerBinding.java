/*
 * Binds the list_item_player layout, whose root is a LinearLayout, to four non-null TextView
 * children. inflate builds the tree and calls bind. bind searches the ids in order and throws
 * naming the first one absent.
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

public final class ListItemPlayerBinding implements ViewBinding {
/**
 * bind casts the root to LinearLayout, so a layout whose root is any other type fails there with
 * ClassCastException.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView playerIdTextView;

@NonNull
public final TextView playerNicknameTextView;

@NonNull
public final TextView playerPingTextView;

@NonNull
public final TextView playerScoreTextView;

private ListItemPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView playerIdTextView,
        @NonNull TextView playerNicknameTextView, @NonNull TextView playerPingTextView,
        @NonNull TextView playerScoreTextView) {
    this.rootView = rootView;
    this.playerIdTextView = playerIdTextView;
    this.playerNicknameTextView = playerNicknameTextView;
    this.playerPingTextView = playerPingTextView;
    this.playerScoreTextView = playerScoreTextView;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
}

@NonNull
public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, is returned. attachToParent true then
    // calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.list_item_player, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ListItemPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If playerIdTextView and playerNicknameTextView exist but playerPingTextView does not, id
    // equals R.id.playerPingTextView at the break, and playerScoreTextView is never searched.
    missingId: {
        id = R.id.playerIdTextView;
        TextView playerIdTextView = ViewBindings.findChildViewById(rootView, id);
        if (playerIdTextView == null) {
            break missingId;
        }

        id = R.id.playerNicknameTextView;
        TextView playerNicknameTextView = ViewBindings.findChildViewById(rootView, id);
        if (playerNicknameTextView == null) {
            break missingId;
        }

        id = R.id.playerPingTextView;
        TextView playerPingTextView = ViewBindings.findChildViewById(rootView, id);
        if (playerPingTextView == null) {
            break missingId;
        }

        id = R.id.playerScoreTextView;
        TextView playerScoreTextView = ViewBindings.findChildViewById(rootView, id);
        if (playerScoreTextView == null) {
            break missingId;
        }

        // Reached only after all four lookups succeed.
        return new ListItemPlayerBinding((LinearLayout) rootView, playerIdTextView,
                playerNicknameTextView, playerPingTextView, playerScoreTextView);
    }
    // The message carries the resource name, e.g. one ending in id/playerPingTextView, rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
