package ru.belnevio.launcher.fragments

import android.view.View

import ru.belnevio.launcher.file_manager.models.FileManagerState

private const val PROGRESS_IN_PERCENTS = 100

/**
 * Hides the pause button and shows the file-check progress as a
 * percentage while the loader checks the local files.
 */
internal class CheckFilesProgressUpdate(
    private val fragment: InstallFragment,
    private val state: FileManagerState
) {

    fun invoke() = fragment.binding.apply {
        if (pauseButton.visibility != View.GONE) pauseButton.visibility = View.GONE

        // Throws ClassCastException unless state is CheckFiles.
        val localState = state as FileManagerState.CheckFiles

        // index is zero-based and the math is integer. For example, index 49 of 200 files gives
        // 25. A countOfFiles of zero throws ArithmeticException.
        val progress = ((localState.index + 1) * PROGRESS_IN_PERCENTS) / localState.countOfFiles
        fragment.binding.progress.progress = progress

        fragment.binding.downloadText.text = "$progress%"

        fragment.binding.infoTV.text = ""
    }
}
