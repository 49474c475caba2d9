/*
 * Looks up the notification views inside a supplied ConstraintLayout once and exposes them as
 * typed properties, so callers avoid repeated findViewById calls.
 */
package ru.belnevio.launcher.controllers.notify

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnevio.mobile.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * All lookups run during construction, so root must already contain every id; a missing id fails
 * on assignment to these non-null properties.
 */
class NotifyBinding(val root: ConstraintLayout) {
    val containerNotify: ConstraintLayout = root.findViewById(R.id.containerNotify)
    val ui_notify_text: TextView = root.findViewById(R.id.ui_notify_text)
    val ui_notify_progress: LinearProgressIndicator = root.findViewById(R.id.ui_notify_progress)
    val ui_notify_container_btn: LinearLayout = root.findViewById(R.id.ui_notify_container_btn)
    val ui_notify_btn_success: TextView = root.findViewById(R.id.ui_notify_btn_success)
    val ui_notify_btn_cancel: TextView = root.findViewById(R.id.ui_notify_btn_cancel)
    val ui_notify_icon: ImageView = root.findViewById(R.id.ui_notify_icon)
    val ui_notify_btn_action: ImageView = root.findViewById(R.id.ui_notify_btn_action)
}
