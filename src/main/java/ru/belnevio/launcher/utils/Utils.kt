/*
 * Groups small system and UI helpers: forwarding to the log file writer, a connectivity check,
 * looping video playback, and alpha fades that show or hide a view.
 */
package ru.belnevio.launcher.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.VideoView

object Utils {
    private const val FADE_DURATION = 200L

    /**
     * Hands on to the log file writer of KUtils.kt.
     */
    fun writeLog(context: Context?, type: Char, message: String?) =
        ru.belnevio.launcher.utils.writeLog(type, message.toString())

    fun isInternetConnected(context: Context): Boolean {
        // If there is no manager or no active network, the result is false.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Only Wi-Fi, cellular and Ethernet count; any other transport gives false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * Plays the raw resource in a loop.
     */
    fun startVideo(videoView: VideoView, rawId: Int) {
        videoView.setVideoURI(Uri.parse("android.resource://${videoView.context.packageName}/$rawId"))
        // Looping is set once the MediaPlayer is prepared, because the player is only reachable in
        // this callback.
        videoView.setOnPreparedListener { it.isLooping = true }
        videoView.start()
    }

    /**
     * With animate the view fades out before it is gone; a ShowLayout meanwhile cancels that.
     */
    fun HideLayout(view: View, animate: Boolean) {
        // With a zero duration the fade still runs through the animator, so GONE is set in the end
        // action and not at once.
        view.animate().alpha(0f).setDuration(if (animate) FADE_DURATION else 0)
            .withEndAction { view.visibility = View.GONE }.start()
    }

    fun ShowLayout(view: View, animate: Boolean) {
        // The view becomes visible first, so the fade-in runs from its current alpha.
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(if (animate) FADE_DURATION else 0).start()
    }

    fun loadAnimation(view: View, onClickListener: View.OnClickListener) =
        view.loadAnimation(onClickListener)
}
