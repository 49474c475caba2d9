package ru.belnevio.launcher.run

import android.widget.TextView
import com.belnevio.mobile.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.belnevio.launcher.DownloadHost
import ru.belnevio.launcher.MainActivity
import ru.belnevio.launcher.TestHost
import ru.belnevio.launcher.fragments.InstallFragment
import ru.belnevio.launcher.fragments.SelectServerFragment
import java.io.File
import ru.belnevio.launcher.config.GAME_PATH

/**
 * Runs the DOWNLOAD page as a user does (README): HOME, Play with -Dnick (default Ivan_Petrov),
 * DOWNLOAD type -1, the server list, the first server, DOWNLOAD type -2, the game activity. With
 * -Dapi.clientVersionCode=105 it presses "Обновить" instead: DOWNLOAD type 2 and the install intent.
 * -Dpause=true pauses the launcher during the download and prints the notification, then resumes.
 * -Dfresh=true empties the game folder first (a new user). Against -Dapi.link, or else the API
 * stand-in started here (-Dapi.files=FOLDER: its game files; -Dapi.bytesPerSecond=N: slow files).
 * Prints each page and status seen, the activity started, the game folder's files and which of
 * them this run wrote or deleted.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadRun {
    @Test
    fun run() {
        val version = Integer.getInteger("api.clientVersionCode", 104)
        if (System.getProperty("api.link") == null)
            TestHost.startServer(version, java.nio.file.Path.of(System.getProperty("api.files", "stubs/server/data/game")))
        if (java.lang.Boolean.getBoolean("fresh")) DownloadHost.cleanGame()
        DownloadHost.bindRealService()
        val before = DownloadHost.gameFiles().associateWith { File(GAME_PATH, it).lastModified() }
        val controller = TestHost.startLauncher()
        val activity = controller.get()
        var last = ""
        val watch = {
            val page = TestHost.page(activity)
            val v = (page as? InstallFragment)?.view
            val text = { id: Int -> v?.findViewById<TextView>(id)?.text?.toString() ?: "" }
            // progress in steps of 25%, so a slow download prints a few lines
            val step = text(R.id.download_text).substringBefore('.').removeSuffix("%").toIntOrNull()?.div(25)
            val key = "${page?.tag} ${text(R.id.loading_text)} $step ${TestHost.dialogText()}"
            if (key != last) {
                last = key
                println("page: ${page?.tag} ${page?.arguments?.getInt("type") ?: ""} " +
                    (v?.let { "${text(R.id.loading_text)} | ${text(R.id.infoTV)} | ${text(R.id.download_text)}" } ?: "") +
                    (TestHost.dialogText()?.let { " dialog: $it" } ?: ""))
            }
        }
        val until = { ms: Long, done: () -> Boolean -> TestHost.idleUntil(ms) { watch(); done() } }
        if (version > 104) {
            until(10_000) { TestHost.dialog() != null }
            DownloadHost.press("Обновить")
        } else {
            until(10_000) { TestHost.page(activity)?.tag == "HOME" }
            DownloadHost.play(activity, System.getProperty("nick", "Ivan_Petrov"))
        }
        if (java.lang.Boolean.getBoolean("pause")) {
            until(20_000) { DownloadHost.downloading(activity) }
            controller.pause()
            until(3_000) { DownloadHost.notificationText() != null }
            println("paused, notification: ${DownloadHost.notificationText()}")
            controller.resume()
            until(1_000) { false }
            println("resumed, notification: ${DownloadHost.notificationText()}")
        }
        until(30_000) { TestHost.page(activity) is SelectServerFragment || activity.isFinishing }
        if (TestHost.page(activity) is SelectServerFragment) {
            until(10_000) { DownloadHost.pressServer(activity) }
            until(30_000) { activity.isFinishing }
        }
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        println("started: ${started?.component?.className ?: started?.action} ${started?.data ?: ""}")
        println("launcher finishing: ${activity.isFinishing}")
        val after = DownloadHost.gameFiles()
        println("game folder: " + after.joinToString())
        println("written: " + after.filter { before[it] != File(GAME_PATH, it).lastModified() }.joinToString())
        println("deleted: " + before.keys.filter { it !in after }.joinToString())
        TestHost.stopServer()
    }
}
