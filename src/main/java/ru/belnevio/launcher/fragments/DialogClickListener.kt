/*
 * Handles the buttons of an InstallFragment dialog: negative dismisses it and calls
 * pauseOrResumeDownload, while positive dismisses it, closes the loader and switches the activity
 * to the home page.
 */
package ru.belnevio.launcher.fragments

import android.app.Dialog

import androidx.appcompat.app.AppCompatActivity

import ru.belnevio.launcher.utils.PagesManager
import ru.belnevio.launcher.utils.dialog.listener.OnDialogButtonClickListener

internal class DialogClickListener(private val fragment: InstallFragment) : OnDialogButtonClickListener() {
    override fun onNegativeClicked(dialog: Dialog?) {
        super.onNegativeClicked(dialog)
        dialog?.dismiss()
        fragment.fileManager.pauseOrResumeDownload()
    }

    override fun onPositiveClicked(dialog: Dialog?) {
        super.onPositiveClicked(dialog)
        dialog?.dismiss()
        fragment.fileManager.closeLoader()
        // The safe call skips navigation when getInstancePM returns null.
        PagesManager.getInstancePM()?.setPage(
            fragment.requireActivity() as AppCompatActivity,
            PagesManager.Pages.HOME
        )
    }
}
