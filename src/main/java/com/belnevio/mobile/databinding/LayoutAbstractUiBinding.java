/*
 * Binds the layout_abstract_ui layout to nine typed, non-null views and its root. Eight of them
 * are found by id under the root, while genericAbstractContainer is not looked up at all: bind
 * casts the root itself, so that field and getRoot return the same object. inflate creates the
 * tree and calls bind, which throws naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LayoutAbstractUiBinding implements ViewBinding {
/**
 * Same object as genericAbstractContainer; both come from the view passed to bind.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout containerNotify;

/**
 * Never searched for, so it cannot cause the missing-id error; it is the root under another name.
 */
@NonNull
public final ConstraintLayout genericAbstractContainer;

@NonNull
public final ImageView uiNotifyBtnAction;

@NonNull
public final TextView uiNotifyBtnCancel;

@NonNull
public final TextView uiNotifyBtnSuccess;

@NonNull
public final LinearLayout uiNotifyContainerBtn;

@NonNull
public final ImageView uiNotifyIcon;

/**
 * A Material Components LinearProgressIndicator, not the platform ProgressBar.
 */
@NonNull
public final LinearProgressIndicator uiNotifyProgress;

@NonNull
public final TextView uiNotifyText;

/**
 * Private; only bind calls it, passing rootView in both the first and third argument positions.
 */
private LayoutAbstractUiBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout containerNotify,
        @NonNull ConstraintLayout genericAbstractContainer, @NonNull ImageView uiNotifyBtnAction,
        @NonNull TextView uiNotifyBtnCancel, @NonNull TextView uiNotifyBtnSuccess,
        @NonNull LinearLayout uiNotifyContainerBtn, @NonNull ImageView uiNotifyIcon,
        @NonNull LinearProgressIndicator uiNotifyProgress, @NonNull TextView uiNotifyText) {
    this.rootView = rootView;
    this.containerNotify = containerNotify;
    this.genericAbstractContainer = genericAbstractContainer;
    this.uiNotifyBtnAction = uiNotifyBtnAction;
    this.uiNotifyBtnCancel = uiNotifyBtnCancel;
    this.uiNotifyBtnSuccess = uiNotifyBtnSuccess;
    this.uiNotifyContainerBtn = uiNotifyContainerBtn;
    this.uiNotifyIcon = uiNotifyIcon;
    this.uiNotifyProgress = uiNotifyProgress;
    this.uiNotifyText = uiNotifyText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static LayoutAbstractUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
}

@NonNull
public static LayoutAbstractUiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root rather than the parent. When
    // attachToParent is true, the manual addView requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_abstract_ui, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static LayoutAbstractUiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the failing view. Example: with
    // containerNotify, ui_notify_btn_action and ui_notify_btn_cancel present but
    // ui_notify_btn_success absent, id equals R.id.ui_notify_btn_success and the remaining four
    // lookups are skipped.
    missingId: {
        id = R.id.containerNotify;
        ConstraintLayout containerNotify = ViewBindings.findChildViewById(rootView, id);
        if (containerNotify == null) {
            break missingId;
        }

        // This cast runs before the ui_notify lookups, so a root that is not a ConstraintLayout
        // throws ClassCastException here, ahead of any missing-id error those lookups would raise.
        ConstraintLayout genericAbstractContainer = (ConstraintLayout) rootView;

        id = R.id.ui_notify_btn_action;
        ImageView uiNotifyBtnAction = ViewBindings.findChildViewById(rootView, id);
        if (uiNotifyBtnAction == null) {
            break missingId;
        }

        id = R.id.ui_notify_btn_cancel;
        TextView uiNotifyBtnCancel = ViewBindings.findChildViewById(rootView, id);
        if (uiNotifyBtnCancel == null) {
            break missingId;
        }

        id = R.id.ui_notify_btn_success;
        TextView uiNotifyBtnSuccess = ViewBindings.findChildViewById(rootView, id);
        if (uiNotifyBtnSuccess == null) {
            break missingId;
        }

        id = R.id.ui_notify_container_btn;
        LinearLayout uiNotifyContainerBtn = ViewBindings.findChildViewById(rootView, id);
        if (uiNotifyContainerBtn == null) {
            break missingId;
        }

        id = R.id.ui_notify_icon;
        ImageView uiNotifyIcon = ViewBindings.findChildViewById(rootView, id);
        if (uiNotifyIcon == null) {
            break missingId;
        }

        id = R.id.ui_notify_progress;
        LinearProgressIndicator uiNotifyProgress = ViewBindings.findChildViewById(rootView, id);
        if (uiNotifyProgress == null) {
            break missingId;
        }

        id = R.id.ui_notify_text;
        TextView uiNotifyText = ViewBindings.findChildViewById(rootView, id);
        if (uiNotifyText == null) {
            break missingId;
        }

        return new LayoutAbstractUiBinding((ConstraintLayout) rootView, containerNotify,
                genericAbstractContainer, uiNotifyBtnAction, uiNotifyBtnCancel, uiNotifyBtnSuccess,
                uiNotifyContainerBtn, uiNotifyIcon, uiNotifyProgress, uiNotifyText);
    }
    // Converts the stored id to its resource name, such as one ending in id/ui_notify_btn_success,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
