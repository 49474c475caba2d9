/*
 * Shows the dialog through gui.guiObserver with GUIView.TOKEN_DIALOG, a style number, title, text
 * and OK and Close buttons. Each answer is then read from the engine() log as a sendData call. In
 * the expected calls the first value is 1 for submit and 0 for cancel, the second the chosen row
 * or -1, and the third the text. Tests cover input and list styles, a header line left out of the
 * rows, and which dialogs rise with the keyboard.
 */
package ru.belnevio.launcher.game

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.belnevio.mobile.R
import com.meldarex.gui.gui_controller.GUIView
import com.rockstargames.gtasa.GTASA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.game.GameHost.engine
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.idle
import ru.belnevio.launcher.game.GameHost.tap

@RunWith(RobolectricTestRunner::class)
class DialogTest {
    private lateinit var a: GTASA
    private val root get() = a.findViewById<View>(R.id.ui_dialog_layout)

    @Before
    fun setUp() {
        a = GameHost.start()
    }

    private fun show(type: Int, text: String, title: String = "Title") {
        gui.guiObserver.show(GUIView.TOKEN_DIALOG, type, title, text, "OK", "Close", 0)
        idle()
    }

    /**
     * The rows are found as the children of the view tagged listLinearLayout, in order.
     */
    private fun row(i: Int): View = root.findViewWithTag<ViewGroup>("listLinearLayout").getChildAt(i)
    private fun press(id: Int) = tap(a.findViewById(id))

    @Test
    fun answersReachEngine() {
        // Styles 0, 1 and 3 answer with row -1; cancelling style 3 sends an empty text even though
        // a word was typed.
        show(0, "Hello")
        press(R.id.submitBtn)
        show(1, "Name?")
        a.findViewById<EditText>(R.id.inputEditText).setText("Ivan")
        press(R.id.submitBtn)
        show(3, "Password")
        a.findViewById<EditText>(R.id.inputEditText).setText("secret")
        press(R.id.cancelBtn)
        assertEquals(listOf("sendData(1, -1, \"\")", "sendData(1, -1, \"Ivan\")", "sendData(0, -1, \"\")"), engine())
        assertEquals(View.INVISIBLE, root.visibility)
    }

    @Test
    fun listsReportTheRowAndItsLineWithTheHeaderRowLeftOut() {
        show(2, "A\nB\nC")
        // Two taps on the same row give a single answer, sendData(1, 2, "C").
        tap(row(2))
        tap(row(2))
        // Submitting without picking a row answers row 0 with its whole line, tab included.
        show(4, "A\t1\nB\t2")
        press(R.id.submitBtn)
        // In style 5 the first line is a header: only two rows are built, and row 1 answers
        // "B\t2".
        show(5, "Name\tPrice\nA\t1\nB\t2")
        assertEquals(2, root.findViewWithTag<ViewGroup>("listLinearLayout").childCount)
        tap(row(1))
        press(R.id.submitBtn)
        show(5, "Name\tPrice\nA\t1")
        // Cancelling a style 5 list sends row 0 and an empty text.
        press(R.id.cancelBtn)
        assertEquals(listOf("sendData(1, 2, \"C\")", "sendData(1, 0, \"A\t1\")", "sendData(1, 1, \"B\t2\")", "sendData(0, 0, \"\")"), engine())
    }

    @Test
    fun onlyInputDialogsMoveWithKeyboardAndHiddenDialogMakesRoomForNext() {
        show(1, "Name?")
        // 600 stands for the keyboard height; an input dialog rises above it and drops back at 0.
        gui.onHeightChanged(600)
        idle()
        assertTrue(root.translationY < 0)
        gui.onHeightChanged(0)
        idle()
        assertEquals(0f, root.translationY)
        // After hide, showing a new list dialog makes it visible with its own title, and this
        // style stays put when the keyboard opens.
        gui.guiObserver.hide(GUIView.TOKEN_DIALOG)
        show(2, "A\nB", "Menu")
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals("Menu", a.findViewById<TextView>(R.id.titleDialog).text.toString())
        gui.onHeightChanged(600)
        idle()
        assertEquals(0f, root.translationY)
    }
}
