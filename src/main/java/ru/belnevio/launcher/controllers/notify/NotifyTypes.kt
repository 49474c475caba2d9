/*
 * Lists the six notification kinds, each pairing a drawable with a colour resource that
 * NotifyObject uses for the icon and the progress bar tint.
 */
package ru.belnevio.launcher.controllers.notify

import com.belnevio.mobile.R

sealed class NotifyTypes(val iconRes : Int, val color : Int) {
    data object Success: NotifyTypes(R.drawable.ui_notify_success, R.color.ui_notify_success)
    data object Info: NotifyTypes(R.drawable.ui_notify_info, R.color.ui_notify_info)
    data object Alert: NotifyTypes(R.drawable.ui_notify_alert, R.color.ui_notify_alert)
    data object Error: NotifyTypes(R.drawable.ui_notify_error, R.color.ui_notify_error)
    data object Action: NotifyTypes(R.drawable.ui_notify_action, R.color.ui_notify_action)
    data object Make: NotifyTypes(R.drawable.ui_notify_make, R.color.ui_notify_make)

    /**
     * Shorthands for the two kinds that NotifyObject gives buttons.
     */
    val isAction: Boolean
        get() = this is Action
    val isMake: Boolean
        get() = this is Make
}
