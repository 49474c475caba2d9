/*
 * Holds the launcher's link settings, with each field filled from the JSON key named in its
 * SerializedName annotation. Every URL is nullable and stays null when the response lacks its key.
 */
package ru.belnevio.launcher.network.models

import com.belnevio.mobile.BuildConfig
import com.google.gson.annotations.SerializedName

class Links {
    /**
     * Unlike the other URLs, urlSite has a public setter, so code outside this class can replace
     * it.
     */
    @SerializedName("URL_SITE")
    var urlSite: String? = null

    @SerializedName("URL_DISCORD")
    var urlDiscord: String? = null
        private set

    @SerializedName("URL_VK")
    var urlVK: String? = null
        private set

    @SerializedName("URL_YOUTUBE")
    var urlYT: String? = null
        private set

    @SerializedName("URL_TELEGRAM")
    var urlTG: String? = null
        private set

    @SerializedName("URL_SERVERS")
    var urlServers: String? = null
        private set

    @SerializedName("URL_FORUM")
    var urlForum: String? = null
        private set

    @SerializedName("URL_TECH_SUPPORT")
    var urlTechSupport: String? = null
        private set

    @SerializedName("URL_CLIENT")
    var urlClient: String? = null
        private set

    @SerializedName("URL_GAME_FILES")
    var urlFiles: String? = null
        private set

    @SerializedName("URL_GAME_FILES_DATA")
    var urlFilesData: String? = null
        private set

    @SerializedName("URL_MONITORING")
    var urlMonitoring: String? = null
        private set

    @SerializedName("URL_DONATE")
    var urlDonate: String? = null
        private set

    /**
     * Keeps the build's own version code when the response has no clientVersionCode key.
     */
    @SerializedName("clientVersionCode")
    val targetClientVersion: Int = BuildConfig.VERSION_CODE
}
