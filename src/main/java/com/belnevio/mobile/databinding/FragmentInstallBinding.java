/*
 * Binds the views of the fragment_install layout into ten typed, non-null fields plus the root.
 * The two inflate overloads create the tree and defer to bind. bind looks up each id in a fixed
 * order, builds the object only if all are present, and otherwise throws naming the first absent
 * id. Fields are final and assigned once by the private constructor, so one binding always refers
 * to one view tree.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class FragmentInstallBinding implements ViewBinding {
/**
 * Returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout centerProgressLayout;

/**
 * Its type comes from the external circularprogressbar library, unlike the platform ProgressBar
 * held in progress.
 */
@NonNull
public final CircularProgressBar cpb;

@NonNull
public final TextView downloadText;

@NonNull
public final TextView infoTV;

@NonNull
public final TextView loadingText;

@NonNull
public final ImageView logo;

@NonNull
public final LinearLayout logoLayout;

@NonNull
public final LinearLayout pauseButton;

@NonNull
public final TextView pointsText;

@NonNull
public final ProgressBar progress;

/**
 * Private: instances come only from bind, which finds every argument before calling it.
 */
private FragmentInstallBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout centerProgressLayout, @NonNull CircularProgressBar cpb,
        @NonNull TextView downloadText, @NonNull TextView infoTV, @NonNull TextView loadingText,
        @NonNull ImageView logo, @NonNull LinearLayout logoLayout,
        @NonNull LinearLayout pauseButton, @NonNull TextView pointsText,
        @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.centerProgressLayout = centerProgressLayout;
    this.cpb = cpb;
    this.downloadText = downloadText;
    this.infoTV = infoTV;
    this.loadingText = loadingText;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.pauseButton = pauseButton;
    this.pointsText = pointsText;
    this.progress = progress;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root then carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentInstallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the inflater returns the layout root, which bind needs. Attaching
    // is done below only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_install, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentInstallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. Example: if centerProgressLayout, cpb and download_text are
    // found but infoTV is not, id equals R.id.infoTV at the break, and loading_text onward is
    // never searched.
    missingId: {
        id = R.id.centerProgressLayout;
        ConstraintLayout centerProgressLayout = ViewBindings.findChildViewById(rootView, id);
        if (centerProgressLayout == null) {
            break missingId;
        }

        id = R.id.cpb;
        CircularProgressBar cpb = ViewBindings.findChildViewById(rootView, id);
        if (cpb == null) {
            break missingId;
        }

        id = R.id.download_text;
        TextView downloadText = ViewBindings.findChildViewById(rootView, id);
        if (downloadText == null) {
            break missingId;
        }

        id = R.id.infoTV;
        TextView infoTV = ViewBindings.findChildViewById(rootView, id);
        if (infoTV == null) {
            break missingId;
        }

        id = R.id.loading_text;
        TextView loadingText = ViewBindings.findChildViewById(rootView, id);
        if (loadingText == null) {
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

        id = R.id.pause_button;
        LinearLayout pauseButton = ViewBindings.findChildViewById(rootView, id);
        if (pauseButton == null) {
            break missingId;
        }

        id = R.id.points_text;
        TextView pointsText = ViewBindings.findChildViewById(rootView, id);
        if (pointsText == null) {
            break missingId;
        }

        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            break missingId;
        }

        // Reached only when all ten lookups succeeded; the cast still fails with
        // ClassCastException if the layout root is not a ConstraintLayout.
        return new FragmentInstallBinding((ConstraintLayout) rootView, centerProgressLayout, cpb,
                downloadText, infoTV, loadingText, logo, logoLayout, pauseButton, pointsText,
                progress);
    }
    // Turns the numeric id into its resource name so the message names the view, for instance
    // ending in id/infoTV in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
