/*
 * Drives the in-game action-key bar through GameHost: each test starts the GTASA activity, presses
 * or taps keys as a finger would, and reads the engine() log, which is emptied on every read. A
 * read therefore covers only the calls made since the one before it. The first test checks the
 * codes sent by a tap, a held press and the command buttons, and that a long press on the
 * hide/show button opens the client settings. The second checks that codes change with the vehicle
 * state, and the third that the bar's position comes from Storage as screen percentages.
 */
package ru.belnevio.launcher.game

import android.view.View
import android.widget.TextView
import com.belnevio.mobile.R
import com.rockstargames.gtasa.GTASA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.game.GameHost.engine
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.idle
import ru.belnevio.launcher.game.GameHost.press
import ru.belnevio.launcher.game.GameHost.tap

@RunWith(RobolectricTestRunner::class)
class ActionKeysTest {
    private lateinit var a: GTASA
    private fun v(id: Int): View = a.findViewById(id)
    /**
     * The seven keys are pressed twice in the second test, in this order, once before and once
     * after the vehicle state flips; the order matters because the expected code list follows it.
     */
    private val keys = listOf(R.id.buttonG, R.id.buttonAlt, R.id.buttonH, R.id.buttonF, R.id.buttonY, R.id.buttonN, R.id.buttonSPC)

    @Test
    fun keysReachEngineAndLongPressOpensSettings() {
        a = GameHost.start()
        tap(v(R.id.buttonHideShow))
        assertTrue(v(R.id.keybarBox).isShown && v(R.id.cmdButtons).isShown)
        press(v(R.id.buttonG))
        // Held for 350 ms, buttonF is expected to send keyUpEvent(16) at least twice: size above 3
        // leaves two or more calls between the first and the last two.
        press(v(R.id.buttonF), 350)
        tap(v(R.id.buttonTAB))
        tap(v(R.id.buttonMM))
        val calls = engine()
        assertEquals("keyUpEvent(777)", calls.first())
        assertTrue(calls.size > 3 && calls.drop(1).dropLast(2).all { it == "keyUpEvent(16)" })
        assertEquals(listOf("toggleTab(true)", "keyUpEvent(1488)"), calls.takeLast(2))
        // No tap first, so it is the long press alone that opens the settings panel; idle lets it
        // appear before the check.
        v(R.id.buttonHideShow).performLongClick()
        idle()
        assertTrue(v(R.id.includedInnerClientSettingsGeneric).isShown)
    }

    @Test
    fun codesFollowVehicleStateAndBoxesFlipOnTheirOwn() {
        a = GameHost.start()
        keys.forEach { press(v(it)) }
        gui.actionKeys.setInVehicleState(true)
        // In vehicle state buttonG's label reads CTRL.
        assertEquals("CTRL", (v(R.id.buttonG) as TextView).text.toString())
        keys.forEach { press(v(it)) }
        listOf(R.id.buttonMM, R.id.buttonGPS, R.id.button2, R.id.buttonESC, R.id.buttonBind).forEach { tap(v(it)) }
        // Every logged call must be a keyUpEvent here, or toInt throws; five buttons are tapped
        // but only four codes are expected after the fourteen key presses.
        val codes = engine().map { it.removePrefix("keyUpEvent(").removeSuffix(")").toInt() }
        assertEquals(listOf(777, 1024, 262144, 16, 65536, 131072, 8, 1, 4, 2, 16, 65536, 131072, 128, 1488, 1489, 512, 999), codes)
        // With the key box made visible in code, one tap of buttonHideShow leaves keybarBox GONE
        // and cmdButtons VISIBLE.
        gui.actionKeys.toggleKeyBoxVisibility(true)
        tap(v(R.id.buttonHideShow))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(v(R.id.keybarBox).visibility, v(R.id.cmdButtons).visibility))
    }

    @Test
    fun positionComesFromStorageWithinScreenPercentages() {
        // Written before start, and storage() renews the Storage instance, so the activity reads
        // 50 on launch; Y is left unset and falls back to 37 percent.
        GameHost.storage().putInt("samp_action_keys_pos_perc_x", 50)
        a = GameHost.start()
        val metrics = a.resources.displayMetrics
        val layout = v(R.id.includedActionKeysLayout)
        assertEquals((metrics.widthPixels / 2).toFloat(), layout.translationX)
        // Y is the height times 0.37, cut to a whole pixel: a height of 1000 would give 370.
        assertEquals((metrics.heightPixels * 0.37f).toInt().toFloat(), layout.translationY)
        gui.actionKeys.setTranslationXByPercentage(layout, 100)
        assertEquals(metrics.widthPixels.toFloat(), layout.translationX)
        // 100 is the top accepted percentage, as the X call above shows; 101 is rejected.
        assertThrows(IllegalArgumentException::class.java) { gui.actionKeys.setTranslationYByPercentage(layout, 101) }
    }
}
