package ru.belnevio.launcher.network.models

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys named in SerializedName; keys missing from the response leave the
 * default value.
 */
class Links {
    @SerializedName("URL_SITE")
    var urlSite: String? = null

    @SerializedName("URL_DISCORD")
    val urlDiscord: String? = null
        private set

    @SerializedName("URL_VK")
    val urlVK: String? = null
        private set

    @SerializedName("URL_YOUTUBE")
    val urlYT: String? = null
        private set

    @SerializedName("URL_TELEGRAM")
    val urlTG: String? = null
        private set

    @SerializedName("URL_SERVERS")
    val urlServers: String? = null
        private set

    @SerializedName("URL_FORUM")
    val urlForum: String? = null
        private set

    @SerializedName("URL_TECH_SUPPORT")
    val urlTechSupport: String? = null
        private set

    @SerializedName("URL_CLIENT")
    val urlClient: String? = null
        private set

    @SerializedName("URL_GAME_FILES")
    val urlFiles: String? = null
        private set

    @SerializedName("URL_GAME_FILES_DATA")
    val urlFilesData: String? = null
        private set

    @SerializedName("URL_MONITORING")
    val urlMonitoring: String? = null
        private set

    @SerializedName("URL_DONATE")
    val urlDonate: String? = null
        private set

    /**
     * A missing clientVersionCode keeps 104, because the no-arg constructor runs this initializer.
     */
    @SerializedName("clientVersionCode")
    val targetClientVersion: Int = 104
}
