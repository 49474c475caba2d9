/*
 * Checks the tab player list. Players added with updatePlayer appear as rows sorted by id, except
 * the local player, who comes first; that player is named by samp_username in the samp_storage
 * preferences. Later updates and removals show in the rows. A row tap reports the player to the
 * engine and closes the list. `rows` re-reads the RecyclerView's attached children on each use.
 */
package ru.belnevio.launcher.game

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevio.mobile.R
import com.rockstargames.gtasa.GTASA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.game.GameHost.engine
import ru.belnevio.launcher.game.GameHost.gui
import ru.belnevio.launcher.game.GameHost.idle
import ru.belnevio.launcher.game.GameHost.tap
import ru.belnevio.launcher.game.GameHost.texts

@RunWith(RobolectricTestRunner::class)
class PlayerListTest {
    private lateinit var a: GTASA
    private val list get() = gui.playerList
    /**
     * Lists only attached child views, so it holds what is laid out, not every adapter item.
     */
    private val rows get() = a.findViewById<RecyclerView>(R.id.recyclerView).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }

    @Before
    fun setUp() {
        a = GameHost.start()
    }

    /**
     * Rows exist only once the list is shown and idle() has let layout run.
     */
    private fun open() {
        list.toggleVisibility(true)
        idle()
    }

    @Test
    fun playersAreListedAndTapTellsEngine() {
        list.setTabTitleText("Server")
        list.updatePlayer(9, "Oleg", 80, 1, -1)
        list.updatePlayer(2, "Anna", 55, 3, -1)
        list.updatePlayer(5, "Petr", 20, 0, -1)
        open()
        // The set title gets a fixed Russian suffix after " | ".
        assertEquals("Server | Нажмите в этой области, чтобы закрыть", a.findViewById<TextView>(R.id.tabtitle).text.toString())
        // Players were added as 9, 2, 5 and are expected in ascending id order.
        assertEquals(listOf("2", "5", "9"), rows.map { texts(it)[0] })
        // After sorting, rows[1] is id 5, so the engine must receive sendTabClickPlayer(5).
        tap(rows[1])
        assertEquals(listOf("sendTabClickPlayer(5)"), engine())
        assertFalse(a.findViewById<View>(R.id.includedPlayerListGeneric).isShown)
        open()
        // Tapping the title is expected to close the reopened list as well.
        tap(a.findViewById(R.id.tabtitle))
        assertFalse(a.findViewById<View>(R.id.includedPlayerListGeneric).isShown)
    }

    @Test
    fun localPlayerFirstThenUpdatesAndRemovalsShow() {
        // commit() writes synchronously, so the name is stored before id 8 "Me" is added.
        a.getSharedPreferences("samp_storage", Context.MODE_PRIVATE).edit().putString("samp_username", "Me").commit()
        list.updatePlayer(3, "Bob", 10, 1, -1)
        list.updatePlayer(1, "Ann", 10, 1, -1)
        // A second update for id 3 replaces its row rather than adding one, so Bob shows 2 and 30.
        list.updatePlayer(3, "Bob", 30, 2, -1)
        list.updatePlayer(8, "Me", 10, 1, -1)
        list.updatePlayer(6, "Eve", 10, 1, -1)
        // The expected row is "1", "Ann", "42", "99": the last argument lands in the third column
        // and the second argument in the fourth. updatePlayer's score-like arguments are likewise
        // shown swapped: Bob 30, 2 reads "2", "30".
        list.updatePlayerPingScore(1, 99, 42)
        list.updatePlayerColor(1, 0xFF00FF00.toInt())
        list.removePlayerFromList(6)
        open()
        // "Me" comes first despite id 8, Eve is gone after removal, and the rest follow by id.
        assertEquals(listOf(listOf("8", "Me", "1", "10"), listOf("1", "Ann", "42", "99"), listOf("3", "Bob", "2", "30")), rows.map { texts(it) })
        assertEquals(0xFF00FF00.toInt(), rows[1].findViewById<TextView>(R.id.playerNicknameTextView).currentTextColor)
    }
}
