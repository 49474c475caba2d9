/*
 * Holds one file's path and Long size, with data class value equality.
 */
package ru.belnevio.launcher.file_manager.models

data class FileToDownload(
    val path: String,
    val size: Long,
)
