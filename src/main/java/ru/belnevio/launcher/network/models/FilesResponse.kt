/*
 * Wraps the game's file tree as its list of top-level entries.
 */
package ru.belnevio.launcher.network.models

data class FilesResponse(
    val game: List<FileInfo>
)
