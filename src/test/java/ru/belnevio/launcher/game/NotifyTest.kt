/*
 * Checks the notification controller. Queued notifications show one at a time, each with a
 * countdown bar. The answer for each reaches the engine as one sendClientData call, which
 * GameHost.engine() returns. idle and until advance the Robolectric clock so timeouts can fire.
 */
package ru.belnevio.launcher.game

import android.view.View
import android.widget.TextView
import com.belnevio.mobile.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.rockstargames.gtasa.GTASA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.game.GameHost.colored
import ru.belnevio.launcher.game.GameHost.idle
import ru.belnevio.launcher.game.GameHost.engine
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.tap
import ru.belnevio.launcher.game.GameHost.until

@RunWith(RobolectricTestRunner::class)
class NotifyTest {
    private lateinit var a: GTASA
    private val notify get() = gui.notifyController
    private val text get() = colored(a.findViewById<TextView>(R.id.ui_notify_text).text)

    @Before
    fun setUp() {
        a = GameHost.start()
    }

    @Test
    fun queuedNotificationsShowOneAtATimeAndAnswersReachEngine() {
        // The first notification lives 1000 ms, so within until(3000) the second replaces it. The
        // first times out with the answer false for arguments 0 and 7.
        notify.addNotification(0, 7, 1000, "{00FF00}Saved")
        notify.addNotification(5, 9, 5000, "Trade?")
        idle(500)
        assertEquals("{00FF00}Saved", text)
        assertTrue(until(3000) { text == "Trade?" })
        assertEquals(listOf("sendClientData(0, 7, false)"), engine())
        // The success button answers true for the shown notification. With the queue then empty,
        // the container ends INVISIBLE.
        tap(a.findViewById(R.id.ui_notify_btn_success))
        idle(600)
        assertEquals(listOf("sendClientData(5, 9, true)"), engine())
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.containerNotify).visibility)
    }

    @Test
    fun barCountsDownAndTypesDecideTheAnswer() {
        // For this notification added with type 7, the expected engine call below carries 5 as its
        // first argument, and the cancel tap gives false.
        notify.addNotification(7, 1, 2000, "Unknown type")
        val bar = a.findViewById<LinearProgressIndicator>(R.id.ui_notify_progress)
        idle(800)
        val early = bar.progress
        idle(800)
        // Between 800 ms and 1600 ms of a 2000 ms lifetime the bar must have dropped but not yet
        // reached 0.
        assertTrue("$early then ${bar.progress}", bar.progress in 1 until early)
        tap(a.findViewById(R.id.ui_notify_btn_cancel))
        assertTrue(until(1000) { a.findViewById<View>(R.id.containerNotify).visibility == View.INVISIBLE })
        notify.addNotification(4, 3, 5000, "Press me")
        idle(500)
        // For type 4, tapping the text itself is expected to answer true.
        tap(a.findViewById(R.id.ui_notify_text))
        idle(600)
        assertEquals(listOf("sendClientData(5, 1, false)", "sendClientData(4, 3, true)"), engine())
    }
}
