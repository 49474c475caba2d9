/*
 * Predicate over local file paths that is true for a path listed by the server or for one ending
 * with the GTA, GTA_SET, SETTINGS or LOG suffix of FilesToSave.
 */
package ru.belnevio.launcher.fragments

import ru.belnevio.launcher.config.FilesToSave

/**
 * Filter lambda for determining which local files should be deleted.
 */
internal class FilesToDeleteFilter(
    private val filePathsFromServer: List<String>
) : (String) -> Boolean {

    override fun invoke(it: String): Boolean {
        // The server lookup needs an exact string match, but a suffix match alone also yields
        // true.
        return (filePathsFromServer.contains(it) ||
                (it.endsWith(FilesToSave.GTA.endWith) ||
                        it.endsWith(FilesToSave.GTA_SET.endWith) ||
                        it.endsWith(FilesToSave.SETTINGS.endWith) ||
                        it.endsWith(FilesToSave.LOG.endWith)))
    }
}
