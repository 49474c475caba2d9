/*
 * Describes one game server with its address and port; id can be changed after creation and
 * serverInfo may be null.
 */
package ru.belnevio.launcher.network.models

import com.google.gson.annotations.SerializedName

data class Server(
    var id: Int = 0,
    @SerializedName("name") val name: String,
    @SerializedName("x2") val x2: Boolean,
    @SerializedName("ip") val ip: String,
    @SerializedName("port") val port: Int,
    val serverInfo: ServerInfo?
)
