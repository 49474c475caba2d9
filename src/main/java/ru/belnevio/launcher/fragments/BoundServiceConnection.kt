/*
 * Feeds a bound FileManagerBindService into an InstallFragment: connecting casts the binder,
 * stores its service and sets bound, while disconnecting hides the service notification, then
 * clears the reference and bound.
 */
package ru.belnevio.launcher.fragments

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import ru.belnevio.launcher.file_manager.FileManagerBindService

/**
 * Top-level (non-inner) [ServiceConnection] implementation.
 */
internal class BoundServiceConnection(
    private val fragment: InstallFragment
) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // A binder of any other type throws ClassCastException here.
        val binder = service as FileManagerBindService.IncomingBinder
        fragment.fileLoopBoundService = binder.getService()
        fragment.bound = true
    }

    override fun onServiceDisconnected(className: ComponentName) {
        fragment.fileLoopBoundService?.hideNotification()
        fragment.fileLoopBoundService = null
        fragment.bound = false
    }
}
