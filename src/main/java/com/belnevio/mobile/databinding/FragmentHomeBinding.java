/*
 * Gives typed, non-null references to the views of the fragment_home layout so callers need no
 * findViewById calls. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each of twelve child ids, stops at the first one it cannot find, and otherwise
 * passes every view to the private constructor. The fields are final and set once there, so a
 * binding always points at the single tree it was built from.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

public final class FragmentHomeBinding implements ViewBinding {
/**
 * The same view object bind received, cast to ConstraintLayout; getRoot hands it back so the
 * caller can attach or display the whole tree.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final VideoView backgroundVideo;

@NonNull
public final RelativeLayout discord;

@NonNull
public final ImageView logo;

@NonNull
public final LinearLayout logoLayout;

@NonNull
public final EditText nickET;

@NonNull
public final ConstraintLayout nickLayout;

@NonNull
public final ImageView pencilIV;

/**
 * Typed only as View, so callers needing subclass methods must cast it themselves; the same holds
 * for settings.
 */
@NonNull
public final View play;

@NonNull
public final View settings;

@NonNull
public final LinearLayout socialNetworkLayout;

@NonNull
public final RelativeLayout telegram;

@NonNull
public final RelativeLayout vk;

/**
 * Private, so the only way to obtain a binding is through inflate or bind, which pass only views
 * found in the same tree.
 */
private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull VideoView backgroundVideo, @NonNull RelativeLayout discord, @NonNull ImageView logo, @NonNull LinearLayout logoLayout, @NonNull EditText nickET, @NonNull ConstraintLayout nickLayout, @NonNull ImageView pencilIV, @NonNull View play, @NonNull View settings, @NonNull LinearLayout socialNetworkLayout, @NonNull RelativeLayout telegram, @NonNull RelativeLayout vk) {
    this.rootView = rootView;
    this.backgroundVideo = backgroundVideo;
    this.discord = discord;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.nickET = nickET;
    this.nickLayout = nickLayout;
    this.pencilIV = pencilIV;
    this.play = play;
    this.settings = settings;
    this.socialNetworkLayout = socialNetworkLayout;
    this.telegram = telegram;
    this.vk = vk;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created detached and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the inflater returns
    // the layout root itself rather than the parent; the parent is still passed so the root's
    // layout params are built for it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
        // Because attaching is done by hand here, attachToParent true requires a non-null parent.
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so on a break id names the first view that
    // was not found, and later ids are never checked. Example: if background_video and discord
    // exist but logo does not, the block exits with id equal to R.id.logo.
    missingId: {
        id = R.id.background_video;
        VideoView backgroundVideo = ViewBindings.findChildViewById(rootView, id);
        if (backgroundVideo == null) {
            break missingId;
        }

        id = R.id.discord;
        RelativeLayout discord = ViewBindings.findChildViewById(rootView, id);
        if (discord == null) {
            break missingId;
        }

        id = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            break missingId;
        }

        id = R.id.logoLayout;
        LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
        if (logoLayout == null) {
            break missingId;
        }

        id = R.id.nickET;
        EditText nickET = ViewBindings.findChildViewById(rootView, id);
        if (nickET == null) {
            break missingId;
        }

        id = R.id.nickLayout;
        ConstraintLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
        if (nickLayout == null) {
            break missingId;
        }

        id = R.id.pencilIV;
        ImageView pencilIV = ViewBindings.findChildViewById(rootView, id);
        if (pencilIV == null) {
            break missingId;
        }

        id = R.id.play;
        View play = ViewBindings.findChildViewById(rootView, id);
        if (play == null) {
            break missingId;
        }

        id = R.id.settings;
        View settings = ViewBindings.findChildViewById(rootView, id);
        if (settings == null) {
            break missingId;
        }

        id = R.id.socialNetworkLayout;
        LinearLayout socialNetworkLayout = ViewBindings.findChildViewById(rootView, id);
        if (socialNetworkLayout == null) {
            break missingId;
        }

        id = R.id.telegram;
        RelativeLayout telegram = ViewBindings.findChildViewById(rootView, id);
        if (telegram == null) {
            break missingId;
        }

        id = R.id.vk;
        RelativeLayout vk = ViewBindings.findChildViewById(rootView, id);
        if (vk == null) {
            break missingId;
        }

        // The cast throws ClassCastException if the root of the passed tree is not a
        // ConstraintLayout, even when all twelve children were found.
        return new FragmentHomeBinding((ConstraintLayout) rootView, backgroundVideo, discord,
                logo, logoLayout, nickET, nickLayout, pencilIV, play, settings,
                socialNetworkLayout, telegram, vk);
    }
    // getResourceName gives the full package:type/entry name, so in the logo case the message ends
    // with id/logo rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
