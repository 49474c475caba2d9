/*
 * Checks the chat panel through GUIManager's chatController: setUp starts the game activity and
 * adds two messages, and each test finds them as rows by adapter position. Colours are read back
 * with GameHost.colored, which writes a {RRGGBB} tag wherever the foreground colour changes. Text
 * typed into the input goes out through the send button or the IME send action and is checked in
 * the engine() log. Other tests cover colour-tag parsing, a long list, selection-menu commands,
 * input history, hiding and lifting the panel, and how size, lines and alpha are kept in range.
 */
package ru.belnevio.launcher.game

import android.view.ActionMode
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevio.mobile.R
import com.rockstargames.gtasa.GTASA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.controllers.models.ChatMessage
import ru.belnevio.launcher.game.GameHost.colored
import ru.belnevio.launcher.game.GameHost.engine
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.idle
import ru.belnevio.launcher.game.GameHost.tap

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private lateinit var a: GTASA
    private val chat get() = gui.chatController
    private val edit get() = a.findViewById<EditText>(R.id.chat_message_edit_text)

    @Before
    fun setUp() {
        a = GameHost.start()
        add("Hi {FF0000}red")
        // Read as ABGR, 0xFF0000FF is alpha FF, blue 00, green 00, red FF, so the row is expected
        // to read back as {FF0000}.
        add("notice", 0xFF0000FF.toInt())
    }

    /**
     * With the default -1 the text starts white, which is why the first message reads back with a
     * leading {FFFFFF}.
     */
    private fun add(text: String, abgr: Int = -1) {
        chat.addMessage(ChatMessage("12:00", text, abgr))
        idle()
    }

    /**
     * The newest message sits at position 0, so after setUp row(0) is "notice" and row(1) the
     * first message; the holder is null for rows not laid out, hence the scrolls before row(300).
     */
    private fun row(position: Int): View =
        a.findViewById<RecyclerView>(R.id.chat_recycler).findViewHolderForAdapterPosition(position)!!.itemView

    private fun send(text: String) {
        edit.setText(text)
        tap(a.findViewById(R.id.send_button))
    }

    @Test
    fun messagesShowColoursAndTimeAndTypedTextReachesEngine() {
        assertEquals("12:00", row(1).findViewById<TextView>(R.id.time_text).text.toString())
        assertEquals("{FFFFFF}Hi {FF0000}red", colored(row(1).findViewById<TextView>(R.id.message_text).text))
        assertEquals("{FF0000}notice", colored(row(0).findViewById<TextView>(R.id.message_text).text))

        // Tapping a row opens the input so that text can be typed and sent.
        tap(row(0))
        send("hello")
        // The send button leaves the input open, while the IME send action below closes it.
        assertTrue(a.findViewById<View>(R.id.chat_input_layout).isShown)
        edit.setText("/help")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals(listOf("sendMessage(\"hello\")", "sendMessage(\"/help\")"), engine())
        assertFalse(a.findViewById<View>(R.id.chat_input_layout).isShown)
    }

    @Test
    fun bracesThatAreNoColourTagStayText() {
        // Only six hex digits in braces make a colour: {$5 off} and the unclosed {ok stay as text,
        // and {1A2B3C} recolours "now".
        add("Sale {\$5 off} {1A2B3C}now {ok")
        assertEquals("{FFFFFF}Sale {\$5 off} {1A2B3C}now {ok", colored(row(0).findViewById<TextView>(R.id.message_text).text))
    }

    @Test
    fun fullChatDropsItsOldestWhileScrolledBack() {
        // With setUp's two messages the list holds 301 before "new" arrives.
        repeat(299) { chat.addMessage(ChatMessage("12:00", "m$it", -1)) }
        val recycler = a.findViewById<RecyclerView>(R.id.chat_recycler)
        // Scrolling to the far end lays out the old rows and keeps the list scrolled back while
        // "new" is added.
        recycler.scrollToPosition(300)
        idle()
        add("new")
        recycler.scrollToPosition(300)
        idle()
        assertEquals("{FF0000}notice", colored(row(300).findViewById<TextView>(R.id.message_text).text))
    }

    @Test
    fun selectionMenuAddsQuickCommands() {
        // Selects all the text, starts a floating action mode with the field's own callback and
        // clicks the menu item, returning the edited text.
        fun choose(text: String, item: Int): String {
            edit.setText(text)
            edit.selectAll()
            val callback = edit.customSelectionActionModeCallback
            val mode = edit.startActionMode(callback, ActionMode.TYPE_FLOATING)
            callback.onActionItemClicked(mode, mode.menu.findItem(item))
            return edit.text.toString()
        }
        assertEquals("/hello", choose("hello", R.id.add_slash))
        assertEquals("go/tasks", choose("go", R.id.add_tasks))
    }

    @Test
    fun historyWalksSentMessagesAndEmptyTextIsNotSent() {
        tap(row(0))
        send("a")
        send("b")
        // Empty text is not sent, so only "a" and "b" reach the engine.
        send("")
        assertEquals(2, engine().size)
        // The history acts as a ring of b, a and an empty entry: up walks b, a, empty, then back
        // to b; down walks the same ring the other way.
        val seen = (1..4).map { tap(a.findViewById(R.id.up_chat_button)); edit.text.toString() } +
            (1..4).map { tap(a.findViewById(R.id.down_chat_button)); edit.text.toString() }
        assertEquals(listOf("b", "a", "", "b", "", "a", "b", ""), seen)
    }

    @Test
    fun chatButtonHidesAndShowsAndKeyboardLiftsInput() {
        tap(row(0))
        // 800 stands for the keyboard height and lifts the chat view above it.
        chat.onHeightChange(800)
        idle()
        val view = a.findViewById<View>(R.id.samp_chat_view)
        assertTrue(view.translationY < 0)
        tap(a.findViewById(R.id.chat_button))
        // Hiding moves the view up by exactly the list's height; showing it again puts it back at
        // 0.
        assertEquals(-a.findViewById<View>(R.id.chat_recycler).layoutParams.height.toFloat(), view.translationY)
        assertFalse(chat.isRecyclerShowed)
        tap(a.findViewById(R.id.chat_button))
        assertEquals(0f, view.translationY)
        assertTrue(chat.isRecyclerShowed)
    }

    @Test
    fun sizeLinesAlphaAndTimeColumnAreKeptInBounds() {
        fun size(engineSize: Float): Float {
            chat.setChatMessageTextSize(engineSize)
            idle()
            return row(0).findViewById<TextView>(R.id.message_text).textSize
        }
        // Sizes above 6.7 give the same text size as 6.7, and sizes below 3.5, zero included, give
        // the same as 3.5.
        assertEquals(size(6.7f), size(20f))
        assertEquals(size(3.5f), size(2f))
        assertEquals(size(3.5f), size(0f))
        val recycler = a.findViewById<View>(R.id.chat_recycler)
        // Asking for 1 line and for 40 lines gives heights whose ratio is five, so both requests
        // are brought into range.
        chat.changeRecyclerLines(1)
        val three = recycler.layoutParams.height
        chat.changeRecyclerLines(40)
        assertEquals(three * 5, recycler.layoutParams.height)
        // Both out-of-range values return 100, yet after -5 the view's alpha is expected to be 0.
        assertEquals(100f, chat.setVisibility(150f))
        assertEquals(100f, chat.setVisibility(-5f))
        assertEquals(0f, a.findViewById<View>(R.id.samp_chat_view).alpha)
        // With the time turned off, the row no longer holds a time_text view at all.
        chat.changeShowTime(false)
        idle()
        assertNull(row(0).findViewById<View>(R.id.time_text))
    }
}
