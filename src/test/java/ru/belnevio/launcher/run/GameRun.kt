/*
 * Drives one game activity through a scripted session and prints what its views show. Each private
 * section first plays the engine by calling the GUI controllers directly. It then plays the player
 * with GameHost's tap, press, drag and slide helpers. All sections share the activity in `a` and
 * run in the order `run` lists, so later sections inherit earlier state. settings() reads the
 * in-game settings panel opened by the long press at the end of actionKeys(), and state() reports
 * panels left open before it. idle() after engine calls lets posted UI work finish before views
 * are read.
 */
package ru.belnevio.launcher.run

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belnevio.mobile.R
import com.meldarex.gui.gui_controller.GUIView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.belnevio.launcher.controllers.models.ChatMessage
import ru.belnevio.launcher.game.GameHost.art
import ru.belnevio.launcher.game.GameHost.colored
import ru.belnevio.launcher.game.GameHost.drag
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.idle
import ru.belnevio.launcher.game.GameHost.press
import ru.belnevio.launcher.game.GameHost.shown
import ru.belnevio.launcher.game.GameHost.slide
import ru.belnevio.launcher.game.GameHost.tap
import ru.belnevio.launcher.game.GameHost.texts
import ru.belnevio.launcher.game.GameHost

/**
 * Starts the game activity (the engine stand-in) as the launcher does, then does the engine's part
 * in a short example and presses the views as a player would. Prints what the views show; the
 * lines "engine: ..." are the calls that reached the engine (its activity and native library).
 */
@RunWith(RobolectricTestRunner::class)
class GameRun {
    private lateinit var a: Activity
    /**
     * The caller picks T, so v<TextView>(id) can be used as a TextView directly without a cast at
     * each call site.
     */
    private fun <T : View> v(id: Int): T = a.findViewById(id)

    @Test
    fun run() {
        // Prints go straight to the process's stdout, where the engine's native library prints,
        // so the two stay in order.
        val out = System.out
        // A fresh PrintStream on file descriptor 1 with auto-flush on, so each println is written
        // at once rather than held in a buffer. The previous System.out is put back after the last
        // section.
        System.setOut(java.io.PrintStream(java.io.FileOutputStream(java.io.FileDescriptor.out), true))
        a = GameHost.start()
        chat()
        dialogs()
        hud()
        notifications()
        players()
        actionKeys()
        settings()
        editor()
        state()
        System.setOut(out)
    }

    private fun chatRows(): String {
        val recycler = v<RecyclerView>(R.id.chat_recycler)
        // Walks adapter positions from last down to 0 and skips those without a bound holder, so
        // only laid-out rows print, highest position first. Each row joins its time and message
        // text, with colour codes kept by colored.
        return (recycler.adapter!!.itemCount - 1 downTo 0).mapNotNull { recycler.findViewHolderForAdapterPosition(it) }
            .joinToString(" | ") { row ->
                listOf(R.id.time_text, R.id.message_text).mapNotNull { row.itemView.findViewById<TextView>(it) }.joinToString(" ") { colored(it.text) }
            }
    }

    private fun chat() {
        val chat = gui.chatController
        println("== chat (engine adds three messages)")
        // Colours are ARGB ints; 0xFFFFFFFF is a Long literal, and toInt() keeps its bit pattern
        // as a negative Int.
        chat.addMessage(ChatMessage("12:00:01", "Welcome to {FFCC00}Belnevio{FFFFFF} RP!", 0xFFFFFFFF.toInt()))
        idle()
        chat.addMessage(ChatMessage("12:00:02", "{33CCFF}Admin:{FFFFFF} hello", 0xFFFFFFFF.toInt()))
        idle()
        chat.addMessage(ChatMessage("12:00:03", "Server restart soon", 0xFF0000FF.toInt()))
        idle()
        println("chat: " + chatRows())
        println("player taps a message, types and sends with the button, then /help with the keyboard's Send")
        // Tapping a message row is the way in to typing; the next line reports whether the input
        // layout appeared.
        tap(v<RecyclerView>(R.id.chat_recycler).getChildAt(0))
        println("chat input shown: ${shown(v(R.id.chat_input_layout))}")
        val edit = v<EditText>(R.id.chat_message_edit_text)
        edit.setText("hi all")
        tap(v(R.id.send_button))
        edit.setText("/help")
        // The command goes through the keyboard's Send action rather than the button, so both send
        // paths run once.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()
        println("chat input shown after /help: ${shown(v(R.id.chat_input_layout))}")
        // Reopens the input, then steps history up twice and down once, printing the edit field
        // after each step.
        tap(v<RecyclerView>(R.id.chat_recycler).getChildAt(0))
        tap(v(R.id.up_chat_button))
        print("history up: '${edit.text}'")
        tap(v(R.id.up_chat_button))
        print(", up: '${edit.text}'")
        tap(v(R.id.down_chat_button))
        println(", down: '${edit.text}'")
        println("keyboard 800 px high while typing")
        // Reports a keyboard 800 px high; the printed translationY shows how far the chat moved.
        chat.onHeightChange(800)
        idle()
        println("chat translationY: ${v<View>(R.id.samp_chat_view).translationY}")
        // The chat button is tapped twice, so the second print shows whether translation and alpha
        // return.
        tap(v(R.id.chat_button))
        println("chat button: chat hidden, translationY ${v<View>(R.id.samp_chat_view).translationY}, recycler alpha ${v<View>(R.id.chat_recycler).alpha}")
        tap(v(R.id.chat_button))
        println("chat button again: translationY ${v<View>(R.id.samp_chat_view).translationY}, recycler alpha ${v<View>(R.id.chat_recycler).alpha}")
        // The printed limits are the expectations to compare with the line printed after the calls
        // below; nothing here enforces them.
        println("engine sets font size 20 (kept to 6.7), 20 lines (kept to 15), no time column, alpha 150 (kept to 100), x 18%")
        chat.setChatMessageTextSize(20f)
        chat.changeRecyclerLines(20)
        chat.changeShowTime(false)
        chat.setVisibility(150f)
        chat.setTranslationXByPercentage(18)
        idle()
        // Read after idle() so the new text size is applied; textSize is in pixels, not in the
        // unit passed to setChatMessageTextSize.
        val row = v<RecyclerView>(R.id.chat_recycler).getChildAt(0).findViewById<TextView>(R.id.message_text)
        println("chat: " + chatRows())
        println("text size ${row.textSize} px, recycler height ${v<View>(R.id.chat_recycler).layoutParams.height} px, alpha ${v<View>(R.id.samp_chat_view).alpha}, translationX ${v<View>(R.id.samp_chat_view).translationX}")
    }

    /**
     * Builds one line for the open dialog: the quoted title, then the description only when there
     * are no list rows, then the header, the rows, the input text and the shown buttons in
     * brackets. A row is marked with * when its background art is ui_dialog_background_selectred.
     * The input gets "(masked)" when a transformation method is set.
     */
    private fun dialogText(): String {
        val root = v<View>(R.id.ui_dialog_layout)
        val title = colored(v<TextView>(R.id.titleDialog).text)
        // Header and list are found by tag; when either is absent its part is empty.
        val header = root.findViewWithTag<View>("titleLinearLayout")?.let { " header ${texts(it)}" } ?: ""
        val rows = root.findViewWithTag<android.view.ViewGroup>("listLinearLayout")?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.joinToString(" ", " rows ") {
                (if (art(it.background) == "ui_dialog_background_selectred") "*" else "") + texts(it)
            }
        } ?: ""
        val description = v<ru.belnevio.launcher.utils.custom_views.TabletTextView>(R.id.descriptionText).textSpanned
        val input = if (shown(v(R.id.inputContainer))) " input '${v<EditText>(R.id.inputEditText).text}'" +
            (if (v<EditText>(R.id.inputEditText).transformationMethod != null) " (masked)" else "") else ""
        val buttons = listOf(R.id.submitBtn, R.id.cancelBtn).map { v<TextView>(it) }.filter { shown(it) }.map { "[${it.text}]" }
        return "'$title'" + (if (rows.isEmpty()) " '$description'" else "") + header + rows + input + " " + buttons.joinToString(" ")
    }

    /**
     * Sends the dialog token with type, title, text, both button labels and 0 as the last
     * argument. It idles before printing, so the printed line shows the built dialog.
     */
    private fun showDialog(type: Int, title: String, text: String, b1: String, b2: String) {
        gui.guiObserver.show(GUIView.TOKEN_DIALOG, type, title, text, b1, b2, 0)
        idle()
        println("dialog type $type: ${dialogText()}")
    }

    private fun rowOf(index: Int): View =
        v<View>(R.id.ui_dialog_layout).findViewWithTag<android.view.ViewGroup>("listLinearLayout").getChildAt(index)

    /**
     * The types run in the order 0, 1, 3, 2, 4, 5, and each dialog is answered before the next is
     * shown.
     */
    private fun dialogs() {
        println("== server dialogs")
        showDialog(0, "{FFCC00}News", "Welcome to the server", "OK", "")
        tap(v(R.id.submitBtn))
        showDialog(1, "Name", "Enter your {33CCFF}name", "Next", "Back")
        v<EditText>(R.id.inputEditText).setText("Ivan_Petrov")
        // Keyboard 600 px high, then closed, so the two prints show the dialog shifting and
        // returning.
        gui.onHeightChanged(600)
        idle()
        println("keyboard 600 px: dialog translationY ${v<View>(R.id.ui_dialog_layout).translationY}")
        gui.onHeightChanged(0)
        idle()
        println("keyboard closed: dialog translationY ${v<View>(R.id.ui_dialog_layout).translationY}")
        tap(v(R.id.submitBtn))
        showDialog(3, "Login", "Enter your password", "Login", "Quit")
        v<EditText>(R.id.inputEditText).setText("secret")
        tap(v(R.id.cancelBtn))
        // Rows come from the newline-separated text. Row 1 is tapped once and printed with its
        // mark, then tapped again.
        showDialog(2, "Menu", "Buy car\nBuy house\n{FF0000}Sell all", "Select", "Close")
        tap(rowOf(1))
        println("tapped row 1: ${dialogText()}")
        tap(rowOf(1))
        // Tab-separated columns. In type 5 the first line "Item\tPrice" is the part the header
        // reader should pick up.
        showDialog(4, "Shop", "Pistol\t\$100\nShotgun\t\$250", "Buy", "Close")
        tap(rowOf(1))
        tap(v(R.id.submitBtn))
        showDialog(5, "Shop", "Item\tPrice\nPistol\t\$100\nShotgun\t\$250", "Buy", "Close")
        tap(v(R.id.submitBtn))
        // Reports whether the dialog layout is still VISIBLE after the last answer.
        println("dialog shown after answers: ${v<View>(R.id.ui_dialog_layout).visibility == View.VISIBLE}")
    }

    private fun hud() {
        println("== HUD (engine sets health 75, armour 30, cash 1234567, 3 stars, weapon 31 with 120 rounds)")
        val hud = gui.hudController
        hud.setHp(75f)
        hud.setArmor(30f)
        hud.setCash(1234567)
        hud.setStars(3)
        hud.setWeaponType(31)
        hud.setWeaponCount(120)
        idle()
        // Art names of the six stars in display order.
        val stars = listOf(R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5, R.id.star_6).map { art(v<ImageView>(it).drawable) }
        println("hud: health ${v<CircularProgressBar>(R.id.hp_progress).progress}, armour ${v<CircularProgressBar>(R.id.armor_progress).progress}, " +
            "cash '${v<TextView>(R.id.cash_count_text).text}', stars $stars, weapon ${art(v<ImageView>(R.id.weapon_image).drawable)}, " +
            "ammo '${v<TextView>(R.id.cartridges_text_view).text}' shown ${shown(v(R.id.cartridges_text_view))}")
        // Switching to weapon 0 shows how the icon and the ammo counter change.
        hud.setWeaponType(0)
        idle()
        println("hud: weapon 0 -> ${art(v<ImageView>(R.id.weapon_image).drawable)}, ammo shown ${shown(v(R.id.cartridges_text_view))}")
    }

    /**
     * The buttons part reads "none" when the button container's layout height is 0. That zero
     * height, not the container's visibility, is what it treats as hidden.
     */
    private fun notifyText() = "'${colored(v<TextView>(R.id.ui_notify_text).text)}' icon ${art(v<ImageView>(R.id.ui_notify_icon).drawable)}, " +
        "bar ${v<com.google.android.material.progressindicator.LinearProgressIndicator>(R.id.ui_notify_progress).progress}%, " +
        "buttons ${texts(v(R.id.ui_notify_container_btn)).takeIf { v<View>(R.id.ui_notify_container_btn).layoutParams.height != 0 } ?: "none"}"

    private fun notifications() {
        println("== notifications (engine queues a success for 2 s and a question for 5 s)")
        gui.notifyController.addNotification(0, 7, 2000, "{00FF00}Saved{FFFFFF} your progress")
        gui.notifyController.addNotification(5, 9, 5000, "Accept the trade with {FFCC00}Anna{FFFFFF}?")
        idle(1000)
        println("notify at 1 s: ${notifyText()}")
        // Waits up to 3000 ms for the question to replace the first notification. idle(500) then
        // lets its bar move before printing.
        GameHost.until(3000) { v<TextView>(R.id.ui_notify_text).text.startsWith("Accept") }
        idle(500)
        println("notify after the first timed out: ${notifyText()}")
        println("player taps the success button")
        tap(v(R.id.ui_notify_btn_success))
        idle(1000)
        println("notify container shown after the answer: ${v<View>(R.id.containerNotify).visibility == View.VISIBLE}")
    }

    private fun playerRows(): String {
        val recycler = v<RecyclerView>(R.id.recyclerView)
        return (0 until recycler.childCount).joinToString(" | ") { i ->
            val row = recycler.getChildAt(i)
            // Masking with 0xFFFFFF drops the alpha byte, so the nickname colour prints as six hex
            // digits, e.g. #00FF00.
            texts(row).joinToString(" ") + " #%06X".format(row.findViewById<TextView>(R.id.playerNicknameTextView).currentTextColor and 0xFFFFFF)
        }
    }

    private fun players() {
        println("== player list (engine: local player Ivan_Petrov id 7, others added, updated, removed)")
        // Stored before any update, so the row for Ivan_Petrov can be placed first as the local
        // player.
        a.getSharedPreferences("samp_storage", Context.MODE_PRIVATE).edit().putString("samp_username", "Ivan_Petrov").commit()
        val list = gui.playerList
        list.setTabTitleText("Belnevio RP | Players: 3")
        list.updatePlayer(9, "Oleg_Ivanov", 80, 1, 0xFFFF0000.toInt())
        list.updatePlayer(2, "Anna_Smirnova", 55, 3, 0xFF33CCFF.toInt())
        list.updatePlayer(4, "Petr_Sidorov", 120, 0, 0xFFFFFFFF.toInt())
        list.updatePlayer(7, "Ivan_Petrov", 40, 10, 0xFFFFFFFF.toInt())
        list.updatePlayerPingScore(2, 60, 4)
        list.updatePlayerColor(9, 0xFF00FF00.toInt())
        // Id 4 is removed after being added, so three rows are expected.
        list.removePlayerFromList(4)
        list.toggleVisibility(true)
        idle()
        println("title: '${v<TextView>(R.id.tabtitle).text}'")
        println("players: " + playerRows())
        println("player taps Anna_Smirnova")
        val recycler = v<RecyclerView>(R.id.recyclerView)
        // The row is found by its text because the sort decides its position; first() throws if no
        // row matches.
        tap((0 until recycler.childCount).map { recycler.getChildAt(it) }.first { "Anna_Smirnova" in texts(it) })
        println("player list shown: ${shown(v(R.id.includedPlayerListGeneric))}")
        // Reopens the list to check that a title tap closes it too.
        list.toggleVisibility(true)
        idle()
        tap(v(R.id.tabtitle))
        println("reopened and title tapped: shown ${shown(v(R.id.includedPlayerListGeneric))}")
    }

    private fun actionKeys() {
        println("== action keys")
        println("boxes shown: ${shown(v(R.id.keybarBox))}; player taps ≡")
        // Taps ≡ before the keys are listed, so the printed key texts follow that tap.
        tap(v(R.id.buttonHideShow))
        println("keys: ${texts(v(R.id.keybarBox))} ${texts(v(R.id.cmdButtons))}")
        println("on foot: G, ALT, H, SPACE")
        // The same four keys are pressed on foot and again after setInVehicleState(true), so the
        // engine lines show any difference.
        for (id in listOf(R.id.buttonG, R.id.buttonAlt, R.id.buttonH, R.id.buttonSPC)) press(v(id))
        println("(engine) player got into a vehicle: setInVehicleState(true)")
        gui.actionKeys.setInVehicleState(true)
        idle()
        println("G key reads '${v<TextView>(R.id.buttonG).text}'; in vehicle: G, ALT, H, SPACE")
        for (id in listOf(R.id.buttonG, R.id.buttonAlt, R.id.buttonH, R.id.buttonSPC)) press(v(id))
        println("F held for 0.35 s (repeats after 0.3 s, every 10 ms)")
        // Holds F for 350 ms; the repeat timing in the print above is the expectation, not
        // something this line checks.
        press(v(R.id.buttonF), 350)
        println("commands: M, GPS, 2, ESC, TAB")
        for (id in listOf(R.id.buttonMM, R.id.buttonGPS, R.id.button2, R.id.buttonESC, R.id.buttonTAB)) tap(v(id))
        println("long press on ≡")
        // The long press opens the in-game settings that settings() works on next.
        v<View>(R.id.buttonHideShow).performLongClick()
        idle()
        println("in-game settings shown: ${shown(v(R.id.includedInnerClientSettingsGeneric))}")
    }

    /**
     * Missing keys read as -1, or false for the timestamp, so a printed -1 means absent or stored
     * as -1.
     */
    private fun stored(): String {
        val s = com.belnevio.mobile.utils.Storage.getInstance(a)
        return "keys x ${s.getInt("samp_action_keys_pos_perc_x", -1)}% y ${s.getInt("samp_action_keys_pos_perc_y", -1)}%, " +
            "chat size x ${s.getInt("samp_chat_size_perc_x", -1)}%, font ${s.getFloat("samp_chat_fontsize", -1f)}, " +
            "timestamp ${s.getBoolean("samp_chat_use_timestamp", false)}, dialog mult ${s.getInt("samp_dialog_input_mult", -1)}"
    }

    private fun settings() {
        println("== in-game settings")
        println("panel: " + texts(v(R.id.includedInnerClientSettingsGeneric)).joinToString(" "))
        println("stored: " + stored())
        val keys = v<View>(R.id.includedActionKeysLayout)
        println("player drags: action keys x to 10%, y to 50%, chat width to 60%, font to 16, dialog mult to 8; taps the timestamp switch")
        // Each bar is slid to the value named in the print above; Storage and labels are printed
        // afterwards to show what was saved.
        slide(v<SeekBar>(R.id.seekBarActionKeysPosX), 10)
        slide(v<SeekBar>(R.id.seekBarActionKeysPosY), 50)
        slide(v<SeekBar>(R.id.seekBarChatSizeX), 60)
        slide(v<SeekBar>(R.id.seekBarChatFontSize), 16)
        slide(v<SeekBar>(R.id.seekBarDialogInputMult), 8)
        tap(v(R.id.switchTimestamp))
        println("stored: " + stored())
        println("labels: keys x '${v<TextView>(R.id.textViewActionKeysPosX).text}' y '${v<TextView>(R.id.textViewActionKeysPosY).text}', " +
            "chat width '${v<TextView>(R.id.textViewChatSizeX).text}', font '${v<TextView>(R.id.textViewChatFontSize).text}', mult '${v<TextView>(R.id.textViewDialogInputMult).text}'")
        // Prints the new translation with the screen size, so the moved position can be compared
        // with the 10% and 50% set above.
        println("action keys moved to x ${keys.translationX} y ${keys.translationY} (screen ${a.resources.displayMetrics.widthPixels}x${a.resources.displayMetrics.heightPixels})")
        println("player taps Reset")
        tap(v(R.id.reset_ics_btn))
        // Reset is expected to open an AlertDialog; its positive button confirms the reset.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        println("asks: '${dialog.findViewById<TextView>(android.R.id.message)?.text}' [${dialog.getButton(DialogInterface.BUTTON_POSITIVE).text}] [${dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text}]")
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        println("stored: " + stored())
        println("action keys back at x ${keys.translationX} y ${keys.translationY}")
        // Save is expected to close the panel, which the print reports.
        tap(v(R.id.save_ics_btn))
        println("Save: panel shown ${shown(v(R.id.includedInnerClientSettingsGeneric))}")
    }

    /**
     * Each mode button prints as text=background art, so the selected mode shows by its drawable.
     */
    private fun modes() = listOf(R.id.pos_btn, R.id.rot_btn, R.id.scale_btn).joinToString(" ") {
        "${v<TextView>(it).text}=${art(v<View>(it).background)}"
    }

    private fun editor() {
        println("== object editor (engine opens it)")
        // Opened from the engine side, as the print above says.
        gui.objectEditor.show(true)
        idle()
        println("editor shown ${shown(v(R.id.includedEditObjectGeneric))}, modes: ${modes()}")
        // The following print shows the selected mode's background and the controller's editMode.
        tap(v(R.id.rot_btn))
        println("rotation tapped: ${modes()}, mode ${gui.objectEditor.editMode}")
        println("player drags X right, then Z up")
        // Drags X by 120 px to the right, then Z by -120 px, which is upward in screen
        // coordinates.
        drag(v(R.id.buttonPosX), 120f, 0f)
        drag(v(R.id.buttonPosZ), 0f, -120f)
        tap(v(R.id.save_btn))
        // Back is tapped after save; the next print shows whether the mode and editMode reset.
        tap(v(R.id.back_btn))
        println("back tapped: ${modes()}, mode ${gui.objectEditor.editMode}")
    }

    /**
     * Whether the action keys, editor and settings panels are shown, in one line.
     */
    private fun visibility() = "action keys ${shown(v(R.id.includedActionKeysLayout))}, editor ${shown(v(R.id.includedEditObjectGeneric))}, " +
        "settings ${shown(v(R.id.includedInnerClientSettingsGeneric))}"

    private fun state() {
        println("== game state")
        // State 1 is printed as paused and 0 as playing; idle() lets each change apply before
        // visibility is read.
        gui.onGameStateChanged(1)
        idle()
        println("paused: ${visibility()}")
        gui.onGameStateChanged(0)
        idle()
        println("playing: ${visibility()}")
    }
}
