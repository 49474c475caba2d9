/*
 * Builds an IOS-style popup on the hosting activity, with a fixed error sentence followed by the
 * Error state's message, and shows it with the fragment's dialogClickListener handling the clicks.
 */
package ru.belnevio.launcher.fragments

import androidx.appcompat.app.AppCompatActivity
import ru.belnevio.launcher.file_manager.models.FileManagerState
import ru.belnevio.launcher.utils.createPopupDialog
import ru.belnevio.launcher.utils.dialog.Styles

suspend fun InstallFragment.showFileErrorDialog(state: FileManagerState) {
    // state must be FileManagerState.Error or the cast throws ClassCastException.
    createPopupDialog(
        requireActivity() as AppCompatActivity,
        Styles.IOS, "Ошибка",
        "При загрузке файлов произошла ошибка. " + (state as FileManagerState.Error).message,
        false, "Вернутся на главную"
    ).showDialog(dialogClickListener)
}
