/*
 * Checks under Robolectric that values the engine pushes into the HUD controller show up in the
 * game activity's views. It also checks that visibility broadcasts hide the HUD only when they
 * carry another view's token. Each test starts a fresh activity in setUp. Helpers turn view text
 * and drawables into plain strings so the assertions compare names. `hud` is a getter, so it reads
 * the current controller at each use.
 */
package ru.belnevio.launcher.game

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belnevio.mobile.R
import com.meldarex.gui.gui_controller.GUIView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.rockstargames.gtasa.GTASA
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.game.GameHost.art
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.idle

@RunWith(RobolectricTestRunner::class)
class HudTest {
    /**
     * Set in setUp before each test, so every test works on the activity GameHost.start returned
     * for it.
     */
    private lateinit var a: GTASA
    private val hud get() = gui.hudController
    /**
     * Star ids in display order, so index i of a mapped list is the i-th star on screen.
     */
    private val stars = listOf(R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5, R.id.star_6)

    @Before
    fun setUp() {
        a = GameHost.start()
    }

    private fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * GameHost.art turns the drawable into a name, so assertions compare drawable names rather
     * than Drawable objects.
     */
    private fun art(id: Int) = art(a.findViewById<ImageView>(id).drawable)
    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    private fun ammoShown() = a.findViewById<View>(R.id.cartridges_text_view).visibility == View.VISIBLE

    @Test
    fun engineValuesShowOnHud() {
        // No idle() runs between these setters and the reads below, so the test expects each
        // setter to update its view at once.
        hud.setHp(75f)
        hud.setArmor(30f)
        hud.setCash(1234567)
        hud.setStars(2)
        hud.setWeaponType(24)
        hud.setWeaponCount(7)
        assertEquals(75f, a.findViewById<CircularProgressBar>(R.id.hp_progress).progress)
        assertEquals(30f, a.findViewById<CircularProgressBar>(R.id.armor_progress).progress)
        // Cash is grouped in threes with spaces: 1234567 reads "1 234 567".
        assertEquals("1 234 567", text(R.id.cash_count_text))
        // setStars(2) colours the first two stars gold and leaves the other four gray.
        assertEquals(listOf("gold_star", "gold_star", "gray_star", "gray_star", "gray_star", "gray_star"), stars.map { art(it) })
        assertEquals("desert_eagleicon", art(R.id.weapon_image))
        assertEquals("7", text(R.id.cartridges_text_view))
    }

    @Test
    fun cashGroupsStarsAndWeaponsWithoutAmmo() {
        // 999 stays ungrouped and 1000 is the first value to get a separator; 0 shows as "0".
        for ((cash, shown) in listOf(0L to "0", 999L to "999", 1000L to "1 000", 123456L to "123 456")) {
            hud.setCash(cash)
            assertEquals(shown, text(R.id.cash_count_text))
        }
        hud.setStars(6)
        assertEquals(List(6) { "gold_star" }, stars.map { art(it) })
        hud.setStars(0)
        assertEquals(List(6) { "gray_star" }, stars.map { art(it) })
        // Each triple is weapon type, expected icon and whether ammo shows. Type 99 falls back to
        // the fist icon but still shows ammo, while type 0 hides it.
        for ((type, icon, ammo) in listOf(Triple(0, "fist", false), Triple(11, "gun_dildo2icon", false),
                Triple(13, "gun_vibe2icon", true), Triple(45, "irgogglesicon", true), Triple(99, "fist", true))) {
            hud.setWeaponType(type)
            assertEquals(icon, art(R.id.weapon_image))
            assertEquals(ammo, ammoShown())
        }
    }

    @Test
    fun broadcastsKnowTheHudByItsToken() {
        val view = a.findViewById<View>(R.id.hud_interfase)
        // With the HUD's own token negated the HUD stays VISIBLE; with the chat's token negated it
        // turns INVISIBLE. setVisible(true) brings it back. Each idle() lets the posted change run
        // before the check.
        gui.guiObserver.setVisible(-GUIView.TOKEN_HUD, false)
        idle()
        assertEquals(View.VISIBLE, view.visibility)
        gui.guiObserver.setVisible(-GUIView.TOKEN_CHAT, false)
        idle()
        assertEquals(View.INVISIBLE, view.visibility)
        gui.guiObserver.setVisible(true)
        idle()
        assertEquals(View.VISIBLE, view.visibility)
    }
}
