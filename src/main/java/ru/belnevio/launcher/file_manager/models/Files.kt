/*
 * Describes a file by path, hash and size; equality compares all three.
 */
package ru.belnevio.launcher.file_manager.models

data class Files(
    val path: String,
    val hash: String,
    val size: Long,
)
