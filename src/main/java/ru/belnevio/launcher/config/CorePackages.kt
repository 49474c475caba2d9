/*
 * Lists the game's core asset folders, each given as a full path under GAME_PATH.
 */
package ru.belnevio.launcher.config

enum class CorePackages(val path:String) {
    ANIM(GAME_PATH + "anim"),
    AUDIO(GAME_PATH + "audio"),
    DATA(GAME_PATH + "data"),
    MODELS(GAME_PATH + "models"),
    TEXTDB(GAME_PATH + "texdb"),
}
