package ru.belnevio.launcher.utils.dialog

import android.content.Context

object PopupDialog {
    /**
     * With a null context the dialog is built but never shown.
     */
    fun getInstance(context: Context?): CreateDialog = CreateDialog(context)
}
