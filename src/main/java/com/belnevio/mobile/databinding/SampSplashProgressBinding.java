/*
 * Wraps the samp_splash_progress layout, a RelativeLayout root holding a text view and a progress
 * bar, in typed references. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks up both children by id and throws if either is absent, so a binding never exists with
 * a field unset.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

public final class SampSplashProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final ProgressBar splashBar;

    private SampSplashProgressBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView percentText,
            @NonNull ProgressBar splashBar
    ) {
        this.rootView = rootView;
        this.percentText = percentText;
        this.splashBar = splashBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SampSplashProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SampSplashProgressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. The parent only supplies layout params, and attaching is done by hand below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.samp_splash_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SampSplashProgressBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup fall through to the throw with id still
        // holding the id last tried. For example, if percentText is found but splashBar is not, id
        // is R.id.splashBar and the message names splashBar.
        missingId: {
            id = R.id.percentText;
            TextView percentText = ViewBindings.findChildViewById(rootView, id);
            if (percentText != null) {
                id = R.id.splashBar;
                ProgressBar splashBar = ViewBindings.findChildViewById(rootView, id);
                if (splashBar != null) {
                    // The root is cast only after both lookups succeed, so a root that is not a
                    // RelativeLayout fails here with ClassCastException instead of the
                    // missing-view exception.
                    return new SampSplashProgressBinding((RelativeLayout) rootView, percentText, splashBar);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
