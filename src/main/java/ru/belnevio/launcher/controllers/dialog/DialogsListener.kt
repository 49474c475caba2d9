/*
 * Callback receiving a closing dialog's button, selected index and text.
 */
package ru.belnevio.launcher.controllers.dialog

interface DialogsListener {
    fun onDialogResult(buttonId: Int, itemIndex: Int, inputText: String)
}
