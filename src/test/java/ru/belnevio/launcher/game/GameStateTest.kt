/*
 * Checks gui.onGameStateChanged: states 1 and 2 hide the action keys, the object editor and the
 * client settings. State 0 brings back the action keys and the editor only if it was open, never
 * the settings panel. It also checks that the keyboard height lifts an input dialog.
 */
package ru.belnevio.launcher.game

import android.view.View
import com.belnevio.mobile.R
import com.meldarex.gui.gui_controller.GUIView
import com.rockstargames.gtasa.GTASA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.idle

@RunWith(RobolectricTestRunner::class)
class GameStateTest {
    @Test
    fun pauseHidesControlsPlayRestoresThemAndKeyboardHeightReachesDialog() {
        val a: GTASA = GameHost.start()
        // Compares each view's own visibility flag, not whether a parent hides it.
        fun shown() = listOf(R.id.includedActionKeysLayout, R.id.includedEditObjectGeneric, R.id.includedInnerClientSettingsGeneric)
            .map { a.findViewById<View>(it).visibility == View.VISIBLE }
        gui.objectEditor.show(true)
        gui.innerClientSettings.toggleVisibility(true)
        idle()
        gui.onGameStateChanged(1)
        idle()
        assertEquals(listOf(false, false, false), shown())
        gui.onGameStateChanged(2)
        idle()
        assertEquals(listOf(false, false, false), shown())
        gui.onGameStateChanged(0)
        idle()
        assertEquals(listOf(true, true, false), shown())
        // Closed while playing, the editor stays closed after a pause and play.
        gui.objectEditor.show(false)
        gui.onGameStateChanged(1)
        gui.onGameStateChanged(0)
        idle()
        assertEquals(listOf(true, false, false), shown())

        // Style 3 is an input dialog, so the height below moves it up.
        gui.guiObserver.show(GUIView.TOKEN_DIALOG, 3, "Login", "Password", "OK", "Quit", 0)
        gui.onHeightChanged(600)
        idle()
        assertTrue(a.findViewById<View>(R.id.ui_dialog_layout).translationY < 0)
    }
}
