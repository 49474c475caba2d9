/*
 * Binds the item_server layout to seven typed, non-null child views and its ConstraintLayout root,
 * with one binding per inflated tree. Either inflate overload builds the tree and calls bind. bind
 * checks each id in turn and constructs the binding only when all seven are present, otherwise
 * throwing with the first absent id's name.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ItemServerBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CircularProgressBar cpb;

/**
 * logo and x2 are typed only as View here, so callers must cast to reach subclass methods.
 */
@NonNull
public final View logo;

@NonNull
public final TextView name;

@NonNull
public final TextView online;

@NonNull
public final TextView onlineMax;

@NonNull
public final ProgressBar onlineProgress;

@NonNull
public final View x2;

/**
 * Private; bind is the only caller, and it passes views already found under rootView.
 */
private ItemServerBinding(@NonNull ConstraintLayout rootView, @NonNull CircularProgressBar cpb,
        @NonNull View logo, @NonNull TextView name, @NonNull TextView online,
        @NonNull TextView onlineMax, @NonNull ProgressBar onlineProgress, @NonNull View x2) {
    this.rootView = rootView;
    this.cpb = cpb;
    this.logo = logo;
    this.name = name;
    this.online = online;
    this.onlineMax = onlineMax;
    this.onlineProgress = onlineProgress;
    this.x2 = x2;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
}

@NonNull
public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params for that
    // parent while still returning the root itself. attachToParent true calls addView on parent,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first absent id. If cpb, logo and name exist but online does not, id holds
    // R.id.online at the break, and onlineMax, onlineProgress and x2 are never searched.
    missingId: {
        id = R.id.cpb;
        CircularProgressBar cpb = ViewBindings.findChildViewById(rootView, id);
        if (cpb == null) {
            break missingId;
        }

        id = R.id.logo;
        View logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            break missingId;
        }

        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            break missingId;
        }

        id = R.id.online;
        TextView online = ViewBindings.findChildViewById(rootView, id);
        if (online == null) {
            break missingId;
        }

        id = R.id.onlineMax;
        TextView onlineMax = ViewBindings.findChildViewById(rootView, id);
        if (onlineMax == null) {
            break missingId;
        }

        id = R.id.onlineProgress;
        ProgressBar onlineProgress = ViewBindings.findChildViewById(rootView, id);
        if (onlineProgress == null) {
            break missingId;
        }

        id = R.id.x2;
        View x2 = ViewBindings.findChildViewById(rootView, id);
        if (x2 == null) {
            break missingId;
        }

        // A root that is not a ConstraintLayout throws ClassCastException here even though every
        // child was found.
        return new ItemServerBinding((ConstraintLayout) rootView, cpb, logo, name, online,
                onlineMax, onlineProgress, x2);
    }
    // getResourceName maps the stored id to a readable name, e.g. one ending in id/online, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
