/*
 * Tests the server list page under Robolectric: the order and text of its rows, saving the chosen
 * server to GAME_SETTINGS and preferences, the saved-servers view and its back steps, a server
 * without monitoring data, and error dialogs. open() makes the game folders, sets a valid
 * nickname, presses Play and waits until cpb is hidden; grid() then reads the laid-out rows as
 * text once the RecyclerView has settled. Leftovers is cleaned and the server stopped after every
 * test.
 */
package ru.belnevio.launcher

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevio.mobile.R
import org.ini4j.Wini
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.config.GAME_SETTINGS
import ru.belnevio.launcher.fragments.HomeFragment
import ru.belnevio.launcher.fragments.InstallFragment
import ru.belnevio.launcher.fragments.SelectServerFragment
import ru.belnevio.launcher.utils.Preferences
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SelectServerFragmentTest {
    private val leftovers = Steps.Leftovers()

    @After
    fun tearDown() {
        leftovers.clean()
        TestHost.stopServer()
    }

    /** HOME with a valid nickname and the game folders present, then Play. */
    private fun open(activity: MainActivity = Steps.home()): MainActivity {
        Steps.gameFolders()
        activity.findViewById<EditText>(R.id.nickET).setText("Ivan_Petrov")
        Steps.tap(activity, R.id.play)
        Steps.await<SelectServerFragment>(activity)
        assertTrue(TestHost.idleUntil { activity.findViewById<View>(R.id.cpb).visibility == View.GONE })
        return activity
    }

    /** The grid's rows as "name x2 online/max". */
    private fun grid(activity: MainActivity): List<String> {
        val rv = activity.findViewById<RecyclerView>(R.id.serversRV)
        // A short wait and then an idle loop until nothing animates and no layout is pending, so
        // the children show the latest data; the loop's result is ignored, so on timeout the rows
        // are read as they are.
        Steps.wait(100)
        TestHost.idleUntil { !rv.isAnimating && !rv.isLayoutRequested }
        // Only laid-out children are read, so rows outside the screen would not appear.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map { row ->
            fun t(id: Int) = row.findViewById<TextView>(id)
            // x2 is added only while its badge is visible; online and onlineMax are joined with no
            // separator.
            val x2 = if (t(R.id.x2).visibility == View.VISIBLE) " x2" else ""
            "${t(R.id.name).text}$x2 ${t(R.id.online).text}${t(R.id.onlineMax).text}"
        }
    }

    private fun title(activity: MainActivity) = activity.findViewById<TextView>(R.id.title).text.toString()

    @Test
    fun choosingServerSavesItAndOpensDownload() {
        val activity = open()
        // In the list's order, though the first server's monitoring answers last.
        assertEquals(listOf("Stand-in One 12/100", "Stand-in Two x2 87/150", "Stand-in Three Недоступен"), grid(activity))
        // Opening the list has already written the nickname and server 0 into the client section
        // of GAME_SETTINGS.
        Wini(File(GAME_SETTINGS)).let { assertEquals("Ivan_Petrov" to "0", it.get("client", "name") to it.get("client", "server")) }

        // x2 is set to true first so the test can see that choosing a server clears it.
        activity.getSharedPreferences("x2", Context.MODE_PRIVATE).edit().putBoolean("x2", true).apply()
        // The second row has index 1; choosing it opens DOWNLOAD with type -2, writes 1 into
        // GAME_SETTINGS and stores 1 under SERVER.
        activity.findViewById<RecyclerView>(R.id.serversRV).getChildAt(1).performClick()
        assertEquals(-2, Steps.await<InstallFragment>(activity).requireArguments().getInt("type"))
        assertEquals("1", Wini(File(GAME_SETTINGS)).get("client", "server"))
        assertEquals(listOf("1"), Preferences.getArrayList(activity, "SERVER"))
        assertEquals(false, activity.getSharedPreferences("x2", Context.MODE_PRIVATE).getBoolean("x2", true))
    }

    @Test
    fun savedServersOpenFirstAndBackStepsOut() {
        var activity = Steps.home()
        // Saved indices 2 and 0 make the page open on the saved servers; the rows come out in list
        // order, first then third, not in the saved order.
        Preferences.putArrayList(activity, "SERVER", listOf("2", "0"))
        open(activity)
        assertEquals("Мои сервера", title(activity))
        assertEquals(listOf("Stand-in One 12/100", "Stand-in Three Недоступен"), grid(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.allServers).visibility)

        // allServers shows all three; the first back returns to the saved view and the second
        // leaves to HOME.
        Steps.tap(activity, R.id.allServers)
        assertEquals("Выберите сервер" to 3, title(activity) to grid(activity).size)
        Steps.tap(activity, R.id.back)
        assertEquals("Мои сервера" to 2, title(activity) to grid(activity).size)
        Steps.tap(activity, R.id.back)
        Steps.await<HomeFragment>(activity)
    }

    @Test
    fun serverWithoutMonitoringAnswerIsListedToo() {
        val activity = Steps.home()
        val data = Files.createTempDirectory("data")
        // Removes the offline server's serverInfo object from a copy of servers.json, so the third
        // server has no monitoring data at all.
        data.resolve("servers.json").toFile().writeText(File("stubs/server/data/servers.json").readText()
            .replace(Regex(""",\s*"serverInfo": \{"isOnline": false[^}]*}"""), ""))
        TestHost.startServer(data = data)
        open(activity)
        // That server is still listed, with nothing after its name.
        assertEquals(listOf("Stand-in One 12/100", "Stand-in Two x2 87/150", "Stand-in Three "), grid(activity))
        data.toFile().deleteRecursively()
    }

    @Test
    fun chosenIndexIsSavedOnce() {
        val activity = open()
        val rv = activity.findViewById<RecyclerView>(R.id.serversRV)
        // Index 1 is saved before the click, so choosing it again must not add a duplicate.
        Preferences.putArrayList(activity, "SERVER", listOf("1"))
        rv.getChildAt(1).performClick()
        Steps.await<InstallFragment>(activity)
        assertEquals(listOf("1"), Preferences.getArrayList(activity, "SERVER"))
    }

    @Test
    fun serverListErrorsShowDialogs() {
        val activity = Steps.home()
        // An HTTP error gives the try-later dialog; after the server stops, Play gives the
        // unavailable dialog instead.
        TestHost.startFailingServer()
        Steps.gameFolders()
        activity.findViewById<EditText>(R.id.nickET).setText("Ivan_Petrov")
        Steps.tap(activity, R.id.play)
        assertTrue(TestHost.idleUntil {
            TestHost.dialogText() == "Не получается установить соединение с сервером. Попробуйте позднее."
        })
        TestHost.stopServer()
        // Closing the first dialog returns to HOME.
        Steps.answer("Закрыть")
        Steps.await<HomeFragment>(activity)
        Steps.tap(activity, R.id.play)
        assertTrue(TestHost.idleUntil { TestHost.dialogText() == "Ошибка подключения к серверу. Сервер недоступен." })
    }

    @Test
    fun leavingBeforeTheListFailsShowsNothing() {
        val controller = Steps.launcher()
        TestHost.startFailingServer(dropAfterMs = 1000)
        Steps.gameFolders()
        DownloadHost.play(controller.get(), "Ivan_Petrov")
        // The page is open before the delayed failure arrives; leaving then must not show a
        // dialog.
        Steps.await<SelectServerFragment>(controller.get())
        Steps.leave(controller)
        assertNull(TestHost.dialog())
    }
}
