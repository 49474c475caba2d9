package ru.belnevio.launcher.fragments

import retrofit2.Response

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
     * Does nothing on a failed response or a null body. Any exception is only printed, so no
     * download starts.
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
        }
    }
}
