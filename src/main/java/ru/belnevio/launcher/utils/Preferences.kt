/*
 * Reads and writes typed values in the preferences file named after the package, opening it from
 * the given Context on each call. String lists are stored as one Gson JSON string and read back
 * into a new ArrayList.
 */
package ru.belnevio.launcher.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

object Preferences {
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String, default: Boolean = false) =
        prefs(context).getBoolean(key, default)

    fun putBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()

    /**
     * A key stored with a null value still returns the default here.
     */
    fun getString(context: Context, key: String, default: String): String =
        prefs(context).getString(key, default) ?: default

    /**
     * A null value removes the key, as the SharedPreferences editor does.
     */
    fun putString(context: Context, key: String, value: String?) =
        prefs(context).edit().putString(key, value).apply()

    /**
     * Kept as a JSON array of strings.
     */
    fun getArrayList(context: Context, key: String): ArrayList<String> =
        prefs(context).getString(key, null)
            ?.let { Gson().fromJson(it, Array<String>::class.java).toCollection(ArrayList()) }
            ?: ArrayList()

    /**
     * The list is written with apply, so the save finishes asynchronously.
     */
    fun putArrayList(context: Context, key: String, list: List<String>) =
        prefs(context).edit().putString(key, Gson().toJson(list)).apply()
}
