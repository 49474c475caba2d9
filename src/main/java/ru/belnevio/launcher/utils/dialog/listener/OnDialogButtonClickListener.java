package ru.belnevio.launcher.utils.dialog.listener;

import android.app.Dialog;

/**
 * Java, so that Kotlin callers may override with either Dialog or Dialog?.
 */
public abstract class OnDialogButtonClickListener {
    public void onPositiveClicked(Dialog dialog) {
    }

    public void onNegativeClicked(Dialog dialog) {
    }

    public void onDismissClicked(Dialog dialog) {
    }
}
