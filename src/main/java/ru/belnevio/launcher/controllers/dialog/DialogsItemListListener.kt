/*
 * Callback that reports a dialog row tap with its id.
 */
package ru.belnevio.launcher.controllers.dialog

import android.view.View

interface DialogsItemListListener {
    fun onItemSelected(id: Int, status: Boolean, view: View?)
}
