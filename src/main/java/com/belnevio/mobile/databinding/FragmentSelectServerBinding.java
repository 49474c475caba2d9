/*
 * Binds the fragment_select_server layout to five typed, non-null child views and its
 * ConstraintLayout root. inflate creates the tree and calls bind. bind searches for each id in
 * declaration order and either builds the binding or throws naming the first absent id.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class FragmentSelectServerBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Held as plain View, as is back, so only View methods are available without a cast.
 */
@NonNull
public final View allServers;

@NonNull
public final View back;

@NonNull
public final CircularProgressBar cpb;

@NonNull
public final RecyclerView serversRV;

@NonNull
public final TextView title;

private FragmentSelectServerBinding(@NonNull ConstraintLayout rootView,
        @NonNull View allServers, @NonNull View back, @NonNull CircularProgressBar cpb,
        @NonNull RecyclerView serversRV, @NonNull TextView title) {
    this.rootView = rootView;
    this.allServers = allServers;
    this.back = back;
    this.cpb = cpb;
    this.serversRV = serversRV;
    this.title = title;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentSelectServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentSelectServerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; the optional addView below then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_select_server, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentSelectServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so at a break it names the failing view. For example,
    // a tree lacking serversRV but holding allServers, back and cpb exits with id equal to
    // R.id.serversRV, and title is not checked.
    missingId: {
        id = R.id.allServers;
        View allServers = ViewBindings.findChildViewById(rootView, id);
        if (allServers == null) {
            break missingId;
        }

        id = R.id.back;
        View back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            break missingId;
        }

        id = R.id.cpb;
        CircularProgressBar cpb = ViewBindings.findChildViewById(rootView, id);
        if (cpb == null) {
            break missingId;
        }

        id = R.id.serversRV;
        RecyclerView serversRV = ViewBindings.findChildViewById(rootView, id);
        if (serversRV == null) {
            break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }

        return new FragmentSelectServerBinding((ConstraintLayout) rootView, allServers, back, cpb,
                serversRV, title);
    }
    // The resource name, such as one ending in id/serversRV, is what appears in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
