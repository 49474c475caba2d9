/*
 * Opens the object editor through gui.objectEditor and checks which mode button carries the
 * gaming_button_background drawable. It also checks the calls that drags on the position buttons
 * send, that save reaches the engine, and that back returns to the first mode.
 */
package ru.belnevio.launcher.game

import android.view.View
import com.belnevio.mobile.R
import com.rockstargames.gtasa.GTASA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.game.GameHost.art
import ru.belnevio.launcher.game.GameHost.drag
import ru.belnevio.launcher.game.GameHost.engine
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.idle
import ru.belnevio.launcher.game.GameHost.tap

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @Test
    fun modesDragsSaveAndBack() {
        val a: GTASA = GameHost.start()
        fun v(id: Int): View = a.findViewById(id)
        // A mode button counts as marked when its background came from gaming_button_background.
        fun marked() = listOf(R.id.pos_btn, R.id.rot_btn, R.id.scale_btn).filter { art(v(it).background) == "gaming_button_background" }
        gui.objectEditor.show(true)
        idle()
        assertTrue(v(R.id.includedEditObjectGeneric).isShown)
        assertEquals(listOf(R.id.pos_btn), marked())
        tap(v(R.id.scale_btn))
        assertEquals(listOf(R.id.scale_btn), marked())

        drag(v(R.id.buttonPosY), 0f, -120f)
        // Read right after the upward drag, so these calls belong to buttonPosY alone.
        val up = engine()
        drag(v(R.id.buttonPosX), -120f, 10f)
        drag(v(R.id.buttonPosZ), 0f, 120f)
        tap(v(R.id.save_btn))
        assertTrue(up.isNotEmpty() && up.all { it == "onEditObjectProcess(3, 1, 1)" })
        // Compared as a set, since each drag sends as many calls as it has move steps.
        assertEquals(setOf("onEditObjectProcess(3, 0, -1)", "onEditObjectProcess(3, 2, -1)", "onEditObjectSave()"), engine().toSet())

        tap(v(R.id.back_btn))
        assertEquals(listOf(R.id.pos_btn), marked())
        // Back marks pos_btn again and sets editMode to 1.
        assertEquals(1, gui.objectEditor.editMode)
    }
}
