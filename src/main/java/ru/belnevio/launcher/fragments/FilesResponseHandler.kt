package ru.belnevio.launcher.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

import ru.belnevio.launcher.file_manager.models.FileManagerState
import ru.belnevio.launcher.network.models.FilesResponse
import ru.belnevio.launcher.utils.getFilesFromResponseByPackage

/**
 * Handles the server's file-list response: stores the config,
 * deletes stale local files, and kicks off download.
 */
internal class FilesResponseHandler(
    private val response: Response<FilesResponse>,
    private val fragment: InstallFragment
) {

    /**
     * Does nothing on a failed response or a null body. An exception is printed and shown in the
     * file error dialog, as no download starts.
     */
    fun invoke() {
        try {
            if (response.isSuccessful && response.body() != null) {
                fragment.currentConfig = response.body()
                val filesFromServer = response.body()!!.getFilesFromResponseByPackage()
                // Local file deletion runs before the check-and-download pass begins.
                response.body()?.let { fragment.deleteFiles(it) }

                fragment.fileManager.startCheckAndDownloadFiles(filesFromServer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.showFileErrorDialog(FileManagerState.Error(e.toString())) }
        }
    }
}
