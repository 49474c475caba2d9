package ru.belnevio.launcher.utils

import java.io.File
import org.ini4j.Wini

/**
 * Reads the INI file once; a missing or unreadable key gives the default.
 */
class INIUtils(file: File) {
    private val ini = Wini(file)

    fun getInt(section: String, option: String, default: Int): Int =
        ini.get(section, option)?.trim()?.toIntOrNull() ?: default

    fun getBoolean(section: String, option: String, default: Boolean): Boolean =
        ini.get(section, option)?.trim()?.toBooleanStrictOrNull() ?: default
}
