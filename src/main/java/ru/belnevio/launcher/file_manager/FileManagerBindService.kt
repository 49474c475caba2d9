/*
 * Runs a bound service that puts itself in the foreground with a notification when a client binds,
 * then hands that client a binder that returns the service instance itself. The client then calls
 * showNotification and hideNotification directly. Every notification, the foreground one included,
 * is posted under one id, so each call replaces or removes whatever is showing. All notifications
 * are built from one lazily created builder, and on API 26 and later their channel is created the
 * first time it is needed.
 */
package ru.belnevio.launcher.file_manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.belnevio.mobile.R
import ru.belnevio.launcher.MainActivity

class FileManagerBindService: Service() {
    /**
     * Shared by startForeground, notify and cancel, so there is at most one notification from this
     * service on screen.
     */
    private val NOTIFICATION_ID = 969

    private val binder by lazy { IncomingBinder() }

    private val notificationManager by lazy {
        applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * One builder is reused for every call, so a field set by an earlier call stays set unless it
     * is overwritten. The channel id must match the one created in getNotification.
     */
    private val builder by lazy {
        NotificationCompat.Builder(applicationContext, "downloading_channel_1")
    }

    private val intent by lazy {
        Intent(applicationContext, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    private val pendingIntent by lazy {
        // Request code 0 with FLAG_IMMUTABLE means the same PendingIntent is returned and reused
        // on every call.
        PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getNotification(message: String): Notification {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = "downloading_channel_1"
            val description = "Скачивание и распаковка"
            var mChannel: NotificationChannel? = notificationManager.getNotificationChannel(id)
            // The channel is built only when it is absent, because the system keeps a channel's
            // importance and vibration once it has been created.
            if (mChannel == null) {
                mChannel = NotificationChannel(
                    id,
                    "Загрузка",
                    NotificationManager.IMPORTANCE_HIGH
                )
                mChannel.description = description
                mChannel.enableVibration(false)
                mChannel.lightColor = Color.RED
                mChannel.importance = NotificationManager.IMPORTANCE_HIGH
                mChannel.vibrationPattern = longArrayOf(0)
                mChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(mChannel)
            }

            // Channel importance governs API 26 and later, and setPriority only matters below
            // that, which is why both branches set it.
            builder
                .setContentTitle(applicationContext.getString(es.dmoral.toasty.R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setVibrate(longArrayOf(0))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(applicationContext.getString(es.dmoral.toasty.R.string.app_name))
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(false)
                .build()
        } else {
            builder
                .setContentTitle(applicationContext.getString(es.dmoral.toasty.R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setVibrate(longArrayOf(0))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(applicationContext.getString(es.dmoral.toasty.R.string.app_name))
                .setOnlyAlertOnce(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .build()
        }
    }

    fun showNotification(message: String) {
        notificationManager.notify(NOTIFICATION_ID, getNotification(message))
    }

    fun hideNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    override fun onBind(intent: Intent): IBinder {
        // The placeholder text shows until showNotification replaces it under the same id.
        startForeground(NOTIFICATION_ID, getNotification("Приложение работает в фоне."))
        return binder
    }

    inner class IncomingBinder : Binder() {
        /**
         * Gives in-process clients the live service object rather than a remote interface.
         */
        fun getService(): FileManagerBindService = this@FileManagerBindService
    }
}
