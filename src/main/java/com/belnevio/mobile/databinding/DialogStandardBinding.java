/*
 * Binds the dialog_standard layout to typed fields: a heading, a description, an icon image, two
 * buttons and a divider inside a ConstraintLayout root. inflate builds the tree and passes it to
 * bind. bind finds each required child by ID in a fixed order. If any child is absent, it throws
 * NullPointerException with the resource name of the missing ID.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

public final class DialogStandardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnNegative;

    @NonNull
    public final TextView btnPositive;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Comes from the same root object as rootView, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvHeading;

    @NonNull
    public final View vDivider;

    private DialogStandardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNegative,
                                  @NonNull TextView btnPositive, @NonNull ImageView ivIcon,
                                  @NonNull ConstraintLayout rootLayout,
                                  @NonNull TextView tvDescription, @NonNull TextView tvHeading,
                                  @NonNull View vDivider) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
        this.tvDescription = tvDescription;
        this.tvHeading = tvHeading;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStandardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so there are no parent-derived layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStandardBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attach is passed as false so the call returns the inflated layout itself, while the
        // parent still shapes its layout params. Attaching happens below if the caller asks for
        // it.
        View root = inflater.inflate(R.layout.dialog_standard, parent, false);
        // Passing true with a null parent is not allowed, because addView is called on the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStandardBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps past this block with id still set to the ID just tried, and the
        // message after the block reports that ID.
        missingId: {
            id = R.id.btn_negative;
            TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            // The result type is inferred from the variable, so a view with this ID that is not an
            // ImageView fails here with ClassCastException.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root is cast directly with no lookup. A root that is not a ConstraintLayout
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

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            return new DialogStandardBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
                    ivIcon, rootLayout, tvDescription, tvHeading, vDivider);
        }
        // Reached only after a break. The ID is turned into its resource name so the message shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
