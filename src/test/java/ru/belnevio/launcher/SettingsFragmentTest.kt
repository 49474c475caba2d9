/*
 * Checks the settings page under Robolectric: sliders, toggles and buttons writing keys into the
 * GAME_SETTINGS ini file, stored values filling the controls, the reset and reinstall dialogs, and
 * switching tabs. Each test opens HOME, taps settings and compares the shown text with the ini
 * through key(), which rereads the file on every call so it sees the latest write. Tabs are
 * switched by tapping and waiting 300 ms before visibility is read.
 */
package ru.belnevio.launcher

import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import com.belnevio.mobile.R
import org.ini4j.Wini
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.GAME_SETTINGS
import ru.belnevio.launcher.fragments.HomeFragment
import ru.belnevio.launcher.fragments.SettingsFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val leftovers = Steps.Leftovers(setAside = true)

    @After
    fun tearDown() {
        leftovers.clean()
        TestHost.stopServer()
    }

    private fun open(): MainActivity = Steps.home().also {
        Steps.tap(it, R.id.settings)
        Steps.await<SettingsFragment>(it)
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun key(section: String, option: String): String? = Wini(File(GAME_SETTINGS)).get(section, option)
    /**
     * The resource id the view's background was created from, which tells the active button from
     * the plain one.
     */
    private fun background(activity: MainActivity, id: Int) =
        shadowOf(activity.findViewById<View>(id).background).createdFromResId

    @Test
    fun controlsSaveAndResetAndReinstallClear() {
        val activity = open()
        Steps.tap(activity, R.id.graphics)
        Steps.wait(300)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mainLayout).visibility)
        // Dragging resolution to the left end shows 0% and stores 0.
        Steps.drag(activity.findViewById(R.id.resolutionSb), 0f)
        assertEquals("0%" to "0", text(activity, R.id.resolutionValue) to key("graphics", "resolution"))
        Steps.tap(activity, R.id.main)
        // One click stores false, so the fps counter toggle was on before it.
        activity.findViewById<CompoundButton>(R.id.fpsCounterTB).performClick()
        assertEquals("false", key("gui", "fps_counter"))

        // Reset asks first; Yes removes the resolution key and the slider falls back to 70%.
        Steps.tap(activity, R.id.reset)
        assertEquals("Вы уверены? Настройки будут сброшены до стандартных.", TestHost.dialogText())
        Steps.answer("Да")
        assertNull(key("graphics", "resolution"))
        assertEquals("70%", text(activity, R.id.resolutionValue))

        // Reinstall with Yes deletes the whole GAME_PATH folder.
        Steps.tap(activity, R.id.reinstall)
        Steps.answer("Да")
        assertFalse(File(GAME_PATH).exists())
        Steps.tap(activity, R.id.back)
        Steps.await<HomeFragment>(activity)
    }

    @Test
    fun storedValuesAndDefaultsFillTheControls() {
        // Writes only some keys; resolution, voice volume and chat visibility are absent and must
        // fall back to their defaults.
        File(GAME_SETTINGS).apply { parentFile!!.mkdirs() }
            .writeText("[gui]\nfps_max = 90\nfps_counter = false\nfont_size = 2\n[graphics]\nbrightness = 0\n[control]\nauto = false\n")
        val activity = open()
        // fps_max 90 and brightness 0 are shown as stored, while resolution and voice volume show
        // 70% and 100%.
        assertEquals(listOf("90", "0%", "70%", "100%"), listOf(R.id.maxFPSValue, R.id.brightnessValue, R.id.resolutionValue, R.id.voiceVolumeValue).map { text(activity, it) })
        // Stored brightness 0 puts the seek bar at progress 2, so the bar's progress and the shown
        // percent are different numbers.
        assertEquals(2, activity.findViewById<SeekBar>(R.id.brightnessSb).progress)
        assertEquals(listOf(false, true), listOf(R.id.fpsCounterTB, R.id.chatVisibilityTB).map { activity.findViewById<CompoundButton>(it).isChecked })
        // font_size 2 lights the big font button and leaves the default one plain; auto = false
        // still lights the auto joystick button.
        assertEquals(R.drawable.ic_settings_button_active_font, background(activity, R.id.fontBig))
        assertEquals(R.drawable.ic_settings_button, background(activity, R.id.fontDefault))
        assertEquals(R.drawable.ic_settings_button_active_font, background(activity, R.id.controlMethodAutoJoyStick))
    }

    @Test
    fun slidersClampAndButtonsSaveTheirKeys() {
        val activity = open()
        Steps.tap(activity, R.id.graphics)
        Steps.wait(300)
        // fps_max clamps to 30 at the left end and 120 at the right, both shown and stored.
        Steps.drag(activity.findViewById(R.id.maxFPSSb), 0f)
        assertEquals("30" to "30", text(activity, R.id.maxFPSValue) to key("gui", "fps_max"))
        Steps.drag(activity.findViewById(R.id.maxFPSSb), 1f)
        assertEquals("120", key("gui", "fps_max"))
        Steps.drag(activity.findViewById(R.id.carsQualitySb), 0.5f)
        // Halfway along, the shown value is the stored cars_quality plus a percent sign.
        assertEquals(text(activity, R.id.carsQualityValue), key("graphics", "cars_quality") + "%")

        Steps.tap(activity, R.id.main)
        Steps.tap(activity, R.id.fontMedium)
        // The medium font button stores 1.
        assertEquals("1", key("gui", "font_size"))
        Steps.tap(activity, R.id.control)
        Steps.wait(300)
        assertEquals(View.VISIBLE to View.GONE, activity.findViewById<View>(R.id.controlLayout).visibility to activity.findViewById<View>(R.id.mainLayout).visibility)
        Steps.tap(activity, R.id.controlMethodAutoJoyStick)
        // Tapping the auto joystick button stores auto = false.
        assertEquals("false", key("control", "auto"))

        Steps.tap(activity, R.id.buttonLocation)
        // The button location button only shows a notice.
        assertEquals("Смена расположения кнопок сейчас на стадии разработки", TestHost.dialogText())
        Steps.answer("Закрыть")
        Steps.tap(activity, R.id.reset)
        // No on reset keeps the stored values.
        Steps.answer("Нет")
        assertEquals("1", key("gui", "font_size"))
    }
}
