/*
 * Holds one chat entry: its time text, message text and an integer color.
 */
package ru.belnevio.launcher.controllers.models

data class ChatMessage(
    val time: String ,
    val message: String ,
    val color: Int ,
)
