/*
 * Groups four integer widths, each defaulting to -1 when not supplied.
 */
package ru.belnevio.launcher.controllers.models

data class ChildWidthsContainer(
    val fWidth: Int = -1,
    val sWidth: Int = -1,
    val tWidth: Int = -1,
    val foWidth: Int = -1
)
