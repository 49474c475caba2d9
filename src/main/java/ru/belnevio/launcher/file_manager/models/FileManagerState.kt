/*
 * Models the stages of a file manager as a sealed set of immutable data classes: file checking,
 * file download, APK download, error and success, so a `when` over them can be exhaustive.
 */
package ru.belnevio.launcher.file_manager.models

sealed class FileManagerState {
    /**
     * The defaults -1 and -2 are unequal, so a fresh instance never has index equal to
     * countOfFiles.
     */
    data class CheckFiles(
        val index: Int = -1,
        val countOfFiles: Int = -2,
        val filesToDownload: List<FileToDownload> = emptyList(),
        val allFilesList: List<Files> = emptyList(),
    ) : FileManagerState()

    /**
     * Byte counters are Double, like percent, not Long like file sizes.
     */
    data class Download(
        val allFilesList: List<Files> = emptyList(),
        val filesToDownload: List<FileToDownload> = emptyList(),
        val downloadedFiles: List<FileToDownload> = emptyList(),
        val percent: Double = 0.0,
        val downloadedBytes: Double = 0.0,
        val totalBytes: Double = 0.0,
        val isPause: Boolean = false,
    ) : FileManagerState()

    data class DownloadAPK(
        val progress: Double = 0.0,
        val downloadedBytes: Double = 0.0, // Сколько байт скачано
        val totalBytes: Double = 0.0, // Общий размер файла в байтах
        val speed: Double = 0.0,
        val isPause: Boolean = false,
    ) : FileManagerState()

    data class Error(
        val message: String,
    ) : FileManagerState()

    data class Success(
        val showAppUpdate: Boolean,
    ) : FileManagerState()
}
