/*
 * Describes one entry of a file tree, with child entries nested in data.
 */
package ru.belnevio.launcher.network.models

data class FileInfo(
    val type: String,
    val name: String,
    val size: String?,
    val hash: String?,
    val data: List<FileInfo>?
)
