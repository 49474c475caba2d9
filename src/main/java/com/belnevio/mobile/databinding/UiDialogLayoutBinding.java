/*
 * Binds the ui_dialog_layout layout to final typed fields: a LinearLayout dialog with a scrollable
 * description list, a text input with an image beside it, a title and two buttons. Both inflate
 * overloads end in bind. bind resolves ten children by id and uses the root itself for
 * dialogContainer. The constructor is private, so a binding exists only after every lookup has
 * succeeded.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class UiDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final LinearLayout containerDescriptionList;

    @NonNull
    public final NestedScrollView descriptionScroll;

    @NonNull
    public final TabletTextView descriptionText;

    /**
     * Refers to the root view itself, not a child; it is the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout dialogContainer;

    /**
     * Unlike dialogContainer, this is a distinct child view found by id inside the root.
     */
    @NonNull
    public final LinearLayout dialogVisibleContainer;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final ImageView passwordSwitcher;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final TextView titleDialog;

    /**
     * Called only from bind, once all ten lookups returned non-null views; it stores the
     * references without further checks.
     */
    private UiDialogLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView cancelBtn,
            @NonNull LinearLayout containerDescriptionList,
            @NonNull NestedScrollView descriptionScroll,
            @NonNull TabletTextView descriptionText,
            @NonNull LinearLayout dialogContainer,
            @NonNull LinearLayout dialogVisibleContainer,
            @NonNull LinearLayout inputContainer,
            @NonNull EditText inputEditText,
            @NonNull ImageView passwordSwitcher,
            @NonNull TextView submitBtn,
            @NonNull TextView titleDialog
    ) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.containerDescriptionList = containerDescriptionList;
        this.descriptionScroll = descriptionScroll;
        this.descriptionText = descriptionText;
        this.dialogContainer = dialogContainer;
        this.dialogVisibleContainer = dialogVisibleContainer;
        this.inputContainer = inputContainer;
        this.inputEditText = inputEditText;
        this.passwordSwitcher = passwordSwitcher;
        this.submitBtn = submitBtn;
        this.titleDialog = titleDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment; the inflated root then has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout root
        // rather than the parent. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.ui_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, then tests the result. The first null leaves the nested
        // ifs and reaches the break with id still on that view. Example: if cancelBtn through
        // inputContainer are found but inputEditText is missing, id is R.id.inputEditText and the
        // exception names it, while passwordSwitcher, submitBtn and titleDialog are never
        // searched.
        missingId: {
            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn != null) {
                id = R.id.containerDescriptionList;
                LinearLayout containerDescriptionList = ViewBindings.findChildViewById(rootView, id);
                if (containerDescriptionList != null) {
                    id = R.id.descriptionScroll;
                    NestedScrollView descriptionScroll = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionScroll != null) {
                        id = R.id.descriptionText;
                        TabletTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                            // The root is cast without a lookup, so a root of another type throws
                            // ClassCastException at this point, after the first four views were
                            // found.
                            LinearLayout dialogContainer = (LinearLayout) rootView;
                            id = R.id.dialogVisibleContainer;
                            LinearLayout dialogVisibleContainer = ViewBindings.findChildViewById(rootView, id);
                            if (dialogVisibleContainer != null) {
                                id = R.id.inputContainer;
                                LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
                                if (inputContainer != null) {
                                    id = R.id.inputEditText;
                                    EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
                                    if (inputEditText != null) {
                                        id = R.id.passwordSwitcher;
                                        ImageView passwordSwitcher = ViewBindings.findChildViewById(rootView, id);
                                        if (passwordSwitcher != null) {
                                            id = R.id.submitBtn;
                                            TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
                                            if (submitBtn != null) {
                                                id = R.id.titleDialog;
                                                TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
                                                if (titleDialog != null) {
                                                    // The same cast root is passed twice, once as
                                                    // rootView and once as dialogContainer.
                                                    return new UiDialogLayoutBinding((LinearLayout) rootView, cancelBtn, containerDescriptionList, descriptionScroll, descriptionText, dialogContainer, dialogVisibleContainer, inputContainer, inputEditText, passwordSwitcher, submitBtn, titleDialog);
                                                }
                                            }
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
        // The failure is reported as a NullPointerException whose message carries the resource
        // name of the missing view rather than the bare int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
