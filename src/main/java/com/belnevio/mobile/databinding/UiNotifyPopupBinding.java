/*
 * Binds the ui_notify_popup layout to typed final fields: a LinearLayout holding title and
 * description text, a Material linear progress indicator and a FrameLayout named sendBtn. Both
 * inflate overloads inflate the layout and hand it to bind, which either resolves all four
 * children or throws.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class UiNotifyPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descriptionTxt;

    /**
     * Held under progressBar but found by R.id.progress_bar, the same id that UiNotifyMainBinding
     * uses for its indicator.
     */
    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final FrameLayout sendBtn;

    @NonNull
    public final TextView titleTxt;

    private UiNotifyPopupBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView descriptionTxt,
            @NonNull LinearProgressIndicator progressBar,
            @NonNull FrameLayout sendBtn,
            @NonNull TextView titleTxt
    ) {
        this.rootView = rootView;
        this.descriptionTxt = descriptionTxt;
        this.progressBar = progressBar;
        this.sendBtn = sendBtn;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UiNotifyPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached and added by hand, so the return value is always this layout's root; with
     * attachToParent true, parent must be non-null.
     */
    @NonNull
    public static UiNotifyPopupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_notify_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiNotifyPopupBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run descriptionTxt, progress_bar, sendBtn, titleTxt. For example, a layout
        // lacking sendBtn breaks out with id at R.id.sendBtn, and titleTxt is never searched.
        missingId: {
            id = R.id.descriptionTxt;
            TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTxt != null) {
                id = R.id.progress_bar;
                LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.sendBtn;
                    FrameLayout sendBtn = ViewBindings.findChildViewById(rootView, id);
                    if (sendBtn != null) {
                        id = R.id.titleTxt;
                        TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
                        if (titleTxt != null) {
                            // The cast is deferred until all four children exist, so a root that
                            // is not a LinearLayout gives ClassCastException only then.
                            return new UiNotifyPopupBinding((LinearLayout) rootView, descriptionTxt, progressBar, sendBtn, titleTxt);
                        }
                    }
                }
            }
            break missingId;
        }
        // The exception message uses the resource name of the last id tried, which is the first
        // view found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
