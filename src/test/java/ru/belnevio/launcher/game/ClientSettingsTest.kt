/*
 * Checks the in-game client settings panel: sliders and switches write to Storage as soon as they
 * move, with no save needed. The reset button asks through an AlertDialog and restores defaults
 * only on the positive answer, and save closes the panel. The second test seeds Storage before
 * start to show that startup defaults fill only keys that are missing, and that opening the panel
 * shows the values stored at that moment.
 */
package ru.belnevio.launcher.game

import android.content.DialogInterface
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belnevio.mobile.R
import com.belnevio.mobile.utils.Storage
import com.rockstargames.gtasa.GTASA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.idle
import ru.belnevio.launcher.game.GameHost.slide
import ru.belnevio.launcher.game.GameHost.tap

@RunWith(RobolectricTestRunner::class)
class ClientSettingsTest {
    private lateinit var a: GTASA
    private val storage get() = Storage.getInstance(a)
    private fun text(id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun open() {
        gui.innerClientSettings.toggleVisibility(true)
        idle()
    }

    /**
     * Reset asks first; the answer is given by tapping the chosen button of the latest dialog.
     */
    private fun answerReset(button: Int) {
        tap(a.findViewById(R.id.reset_ics_btn))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(button))
    }

    @Test
    fun controlsStoreAtOnceResetRestoresDefaultsSaveCloses() {
        a = GameHost.start()
        open()
        // slide moves the thumb from its current progress to the target, so the value lands
        // through the bar's own touch handling.
        slide(a.findViewById<SeekBar>(R.id.seekBarActionKeysPosY), 50)
        slide(a.findViewById<SeekBar>(R.id.seekBarChatSizeX), 60)
        tap(a.findViewById(R.id.switchTimestamp))
        assertEquals(listOf(50, 60, true), listOf(storage.getInt("samp_action_keys_pos_perc_y", 0),
            storage.getInt("samp_chat_size_perc_x", 0), storage.getBoolean("samp_chat_use_timestamp", false)))
        assertEquals("60%", text(R.id.textViewChatSizeX))
        val keys = a.findViewById<View>(R.id.includedActionKeysLayout)
        // Action keys at 50 percent of Y put the layout at half the screen height straight away.
        assertEquals((a.resources.displayMetrics.heightPixels / 2).toFloat(), keys.translationY)

        // The negative answer leaves the stored 60 untouched.
        answerReset(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(60, storage.getInt("samp_chat_size_perc_x", 0))
        answerReset(DialogInterface.BUTTON_POSITIVE)
        // Defaults are 37, 70 and false; the boolean is read with true as fallback, so a missing
        // key would fail the check.
        assertEquals(listOf(37, 70, false), listOf(storage.getInt("samp_action_keys_pos_perc_y", 0),
            storage.getInt("samp_chat_size_perc_x", 0), storage.getBoolean("samp_chat_use_timestamp", true)))
        // The slider and its label follow the reset as well, not only Storage.
        assertEquals(listOf(70, "70%"), listOf(a.findViewById<SeekBar>(R.id.seekBarChatSizeX).progress, text(R.id.textViewChatSizeX)))
        // Back at 37 percent, Y is the height times 0.37, cut to a whole pixel.
        assertEquals((a.resources.displayMetrics.heightPixels * 0.37f).toInt().toFloat(), keys.translationY)

        // Save closes the panel; the values were already stored as each control moved.
        tap(a.findViewById(R.id.save_ics_btn))
        assertFalse(a.findViewById<View>(R.id.includedInnerClientSettingsGeneric).isShown)
    }

    @Test
    fun defaultsFillOnlyMissingValuesAndOpeningShowsStoredOnes() {
        // Stored before start, 55 must survive the defaults that start writes, while the missing
        // keys get 33, 12f and 5.
        GameHost.storage().putInt("samp_chat_size_perc_x", 55)
        a = GameHost.start()
        assertEquals(listOf(55, 33, 12f, 5), listOf(storage.getInt("samp_chat_size_perc_x", 0), storage.getInt("samp_chat_size_perc_y", 0),
            storage.getFloat("samp_chat_fontsize", 0f), storage.getInt("samp_dialog_input_mult", 0)))
        // Written after start but before opening, so the panel must read Storage when it opens.
        storage.putInt("samp_chat_pos_perc_y", 12)
        open()
        // Font size 12f is labelled "12%" and dialog input multiplier 5 is labelled "5.0f".
        assertEquals(listOf("55%", "12%", "12%", "5.0f"), listOf(R.id.textViewChatSizeX, R.id.textViewChatPosY,
            R.id.textViewChatFontSize, R.id.textViewDialogInputMult).map { text(it) })
        assertEquals(12, a.findViewById<SeekBar>(R.id.seekBarChatPosY).progress)
    }
}
