/*
 * Describes a dialog list row: four text fields and a selection flag, all defaulted.
 */
package ru.belnevio.launcher.controllers.models

data class DialogListItemModel(
    val text1: String = "",
    val text2: String = "",
    val text3: String = "",
    val text4: String = "",
    val selected: Boolean = false,
)
