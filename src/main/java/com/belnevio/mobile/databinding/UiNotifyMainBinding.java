/*
 * Binds the ui_notify_main layout to typed final fields: a ConstraintLayout with title and
 * description text, a type image, two guidelines, two linear containers and a Material linear
 * progress indicator. inflate produces the view and passes it to bind. bind looks up all eight
 * children in declaration order and either returns a complete binding or throws, naming the first
 * one it could not find.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class UiNotifyMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionTxt;

    /**
     * Guideline views are looked up and held like any other child, so bind fails if either
     * guideline is missing from the layout.
     */
    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final LinearLayout makeContainer;

    /**
     * The field name differs from its id: bind finds this view under R.id.progress_bar, so that is
     * the layout id this lookup depends on.
     */
    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView titleTxt;

    @NonNull
    public final ImageView typeImv;

    /**
     * Private, so a binding is built only by bind once all eight children are found; references
     * are stored as given.
     */
    private UiNotifyMainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView descriptionTxt,
            @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight,
            @NonNull LinearLayout makeContainer,
            @NonNull LinearProgressIndicator progressBar,
            @NonNull LinearLayout textContainer,
            @NonNull TextView titleTxt,
            @NonNull ImageView typeImv
    ) {
        this.rootView = rootView;
        this.descriptionTxt = descriptionTxt;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.makeContainer = makeContainer;
        this.progressBar = progressBar;
        this.textContainer = textContainer;
        this.titleTxt = titleTxt;
        this.typeImv = typeImv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UiNotifyMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added by hand, so the return value is always this layout's
     * root. attachToParent true requires a non-null parent.
     */
    @NonNull
    public static UiNotifyMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_notify_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiNotifyMainBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on failure it holds the first missing view.
        // Example: if descriptionTxt, both guidelines and makeContainer are found but progress_bar
        // is not, the message names progress_bar, and textContainer, titleTxt and typeImv are
        // never searched.
        missingId: {
            id = R.id.descriptionTxt;
            TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTxt != null) {
                id = R.id.guidelineLeft;
                Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
                if (guidelineLeft != null) {
                    id = R.id.guidelineRight;
                    Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
                    if (guidelineRight != null) {
                        id = R.id.makeContainer;
                        LinearLayout makeContainer = ViewBindings.findChildViewById(rootView, id);
                        if (makeContainer != null) {
                            id = R.id.progress_bar;
                            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.textContainer;
                                LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
                                if (textContainer != null) {
                                    id = R.id.titleTxt;
                                    TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
                                    if (titleTxt != null) {
                                        id = R.id.typeImv;
                                        ImageView typeImv = ViewBindings.findChildViewById(rootView, id);
                                        if (typeImv != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // eight lookups succeed, so a root of another type
                                            // throws ClassCastException instead of the
                                            // missing-view exception.
                                            return new UiNotifyMainBinding((ConstraintLayout) rootView, descriptionTxt, guidelineLeft, guidelineRight, makeContainer, progressBar, textContainer, titleTxt, typeImv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the int id to its resource name for the message, so the log shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
