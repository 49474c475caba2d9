/*
 * Immutable snapshot of one download's progress, speed and pause state.
 */
package ru.belnevio.launcher.file_manager.models

data class DownloadInfo(
    val totalBytes: Long,
    val percent: Double,
    val downloadedBytes: Long,
    val isPause: Boolean,
    val speed: Long = 0,
    val showStopButton: Boolean,
)
