/*
 * Binds the dialog_success_failed_alert layout to typed fields: a heading, a description, a Lottie
 * animation icon and a single dismiss button. inflate creates the view tree and hands it to bind.
 * bind looks up each required child by ID and constructs the holder only when all four are found.
 * Otherwise it throws NullPointerException naming the first absent ID.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.mobile.R;

public final class DialogSuccessFailedAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnDismiss;

    @NonNull
    public final LottieAnimationView lottieIcon;

    /**
     * Holds the same root object as rootView, so getRoot() and this field are interchangeable.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvHeading;

    private DialogSuccessFailedAlertBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TextView btnDismiss,
                                            @NonNull LottieAnimationView lottieIcon,
                                            @NonNull ConstraintLayout rootLayout,
                                            @NonNull TextView tvDescription,
                                            @NonNull TextView tvHeading) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.lottieIcon = lottieIcon;
        this.rootLayout = rootLayout;
        this.tvDescription = tvDescription;
        this.tvHeading = tvHeading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSuccessFailedAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSuccessFailedAlertBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Attach stays false here so inflate returns the layout root, not the parent, for bind to
        // use. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_success_failed_alert, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSuccessFailedAlertBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order. Breaking out of the labeled block leaves id set to the ID
        // that failed, and that ID is reported below.
        missingId: {
            id = R.id.btn_dismiss;
            TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.lottie_icon;
            // The animation icon is a child view found by ID, unlike in the Lottie-rooted dialog
            // binding, where the root itself is the animation.
            LottieAnimationView lottieIcon = ViewBindings.findChildViewById(rootView, id);
            if (lottieIcon == null) {
                break missingId;
            }

            // The root is used directly as the layout. It must be a ConstraintLayout or this cast
            // throws ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_heading;
            TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            return new DialogSuccessFailedAlertBinding((ConstraintLayout) rootView, btnDismiss,
                    lottieIcon, rootLayout, tvDescription, tvHeading);
        }
        // Reached only through a break. The numeric ID is converted to its resource name for a
        // readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
