/*
 * Pairs each entry with a file-name ending, either a whole file name or an extension.
 */
package ru.belnevio.launcher.config

enum class FilesToSave(val endWith:String) {
    GTA("gtasatelem.set"),
    GTA_SET("gta_sa.set"),
    SETTINGS("settings.ini"),
    LOG(".log")
}
