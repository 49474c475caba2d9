package ru.belnevio.launcher.network.models

import com.google.gson.annotations.SerializedName

/**
 * The monitoring answer for one server.
 */
data class ServerInfo(
    @SerializedName("isOnline") val isOnline: Boolean,
    @SerializedName("players") val players: Int,
    @SerializedName("maxplayers") val maxplayers: Int
)
