/*
 * Binds the ui_dialog layout to typed final fields: a LinearLayout root with title, description,
 * image and two button text views. Callers either go through inflate, which hands the new view to
 * bind, or call bind on a view already inflated. bind checks each required child in a fixed order
 * and builds the binding only when all of them are present.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

import ru.belnevio.launcher.utils.custom_views.TabletTextView;

public final class UiDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final NestedScrollView containerDescriptionText;

    @NonNull
    public final TabletTextView descriptionText;

    /**
     * Same object as rootView: bind casts the root itself rather than looking up a child, so this
     * field never comes from a separate lookup.
     */
    @NonNull
    public final LinearLayout dialogContainer;

    @NonNull
    public final ImageView passwordSwitcher;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final TextView titleDialog;

    /**
     * Private, so instances come only from bind after every lookup returned a non-null view; the
     * references are stored without further checks.
     */
    private UiDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView cancelBtn,
            @NonNull NestedScrollView containerDescriptionText,
            @NonNull TabletTextView descriptionText,
            @NonNull LinearLayout dialogContainer,
            @NonNull ImageView passwordSwitcher,
            @NonNull TextView submitBtn,
            @NonNull TextView titleDialog
    ) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.containerDescriptionText = containerDescriptionText;
        this.descriptionText = descriptionText;
        this.dialogContainer = dialogContainer;
        this.passwordSwitcher = passwordSwitcher;
        this.submitBtn = submitBtn;
        this.titleDialog = titleDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and is left detached.
     */
    @NonNull
    public static UiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching by hand rather than through the inflater keeps the returned view the layout
        // root. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ui_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiDialogBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in this order: cancelBtn, containerDescriptionText, descriptionText,
        // passwordSwitcher, submitBtn, titleDialog. The first null stops the chain and breaks out
        // with id set to that view, so the exception names the earliest missing one. For example,
        // it names submitBtn when only submitBtn and titleDialog are absent.
        missingId: {
            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn != null) {
                id = R.id.containerDescriptionText;
                NestedScrollView containerDescriptionText = ViewBindings.findChildViewById(rootView, id);
                if (containerDescriptionText != null) {
                    id = R.id.descriptionText;
                    TabletTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionText != null) {
                        // No lookup for dialogContainer: the root is the container. A root that is
                        // not a LinearLayout fails here with ClassCastException, before the
                        // remaining three views are checked.
                        LinearLayout dialogContainer = (LinearLayout) rootView;
                        id = R.id.passwordSwitcher;
                        ImageView passwordSwitcher = ViewBindings.findChildViewById(rootView, id);
                        if (passwordSwitcher != null) {
                            id = R.id.submitBtn;
                            TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
                            if (submitBtn != null) {
                                id = R.id.titleDialog;
                                TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
                                if (titleDialog != null) {
                                    return new UiDialogBinding((LinearLayout) rootView, cancelBtn, containerDescriptionText, descriptionText, dialogContainer, passwordSwitcher, submitBtn, titleDialog);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int id into a package:type/entry name, so the message shows a
        // readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
