/*
 * Runs the DOWNLOAD page end to end against a local test server under Robolectric: a first
 * install, a later run after server files change or vanish, the launcher update, the notification
 * while paused, the stop button and error dialogs. play() starts the server, binds the real
 * download service, opens the launcher and presses Play with a valid nickname; tests then poll
 * with idleUntil for a page, a state or a dialog. state() reads the FileManager state only while
 * it is a Download. The game folder is cleaned before and after each test, so each one starts with
 * nothing installed.
 */
package ru.belnevio.launcher

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.belnevio.mobile.R
import com.rockstargames.gtasa.GTASA
import java.io.File
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.belnevio.launcher.TestHost.idleUntil
import ru.belnevio.launcher.TestHost.page
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.GAME_SETTINGS
import ru.belnevio.launcher.config.PATH_DOWNLOADS
import ru.belnevio.launcher.file_manager.models.FileManagerState
import ru.belnevio.launcher.fragments.HomeFragment
import ru.belnevio.launcher.fragments.InstallFragment
import ru.belnevio.launcher.fragments.SelectServerFragment

/** The DOWNLOAD page (jobs L5 to L8), run from HOME's Play or the update dialog. */
@RunWith(RobolectricTestRunner::class)
class InstallFragmentTest {
    /**
     * A getter, so each use returns the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = DownloadHost.cleanGame()

    @After
    fun tearDown() {
        TestHost.stopServer()
        System.clearProperty("api.bytesPerSecond")
        DownloadHost.cleanGame()
    }

    /** A user with a valid nickname presses Play. */
    private fun play(files: Path = Path.of("stubs/server/data/game")): ActivityController<MainActivity> {
        TestHost.startServer(files = files)
        DownloadHost.bindRealService()
        val controller = TestHost.startLauncher()
        assertTrue(idleUntil { page(controller.get()) is HomeFragment })
        DownloadHost.play(controller.get(), "Ivan_Petrov")
        return controller
    }

    /**
     * Null in any state other than Download, so callers can wait for a download to appear or read
     * its fields.
     */
    private fun state(activity: MainActivity) = DownloadHost.state(activity) as? FileManagerState.Download

    @Test
    fun newUserGetsEveryGameFileUnpackedThenServerList() {
        val activity = play().get()

        assertTrue(idleUntil { page(activity) is InstallFragment })
        // Play with no game files opens DOWNLOAD with type -1.
        assertEquals(-1, page(activity)!!.requireArguments().getInt("type"))
        // Once every file is in place the page moves on to the server list by itself.
        assertTrue(idleUntil { page(activity) is SelectServerFragment })
        // Files outside SAMP/ must equal the served set exactly, with nothing extra and nothing
        // missing.
        assertEquals(
            listOf("anim/anim.txt", "audio/audio.txt", "data/gta.dat", "models/models.txt", "models/pack.txt", "texdb/texdb.txt"),
            DownloadHost.gameFiles().filter { !it.startsWith("SAMP/") })
        assertEquals(File("stubs/server/data/game/data/gta.dat").readText(), File(GAME_PATH, "data/gta.dat").readText())
        // PATH_DOWNLOADS/lustConfig.txt must name pack.txt after the first run.
        assertTrue(File(PATH_DOWNLOADS, "lustConfig.txt").readText().contains("\"pack.txt\""))
    }

    @Test
    fun laterRunFetchesChangedFileDeletesDroppedOneKeepsSettingsAndStartsGame() {
        // A server folder the test changes and deletes at the end.
        val server = DownloadHost.serverFiles().toFile()
        val activity = play(server.toPath()).get()
        // Waits for the settings file as well as the server list, so the first run has fully
        // finished before the server files change.
        assertTrue(idleUntil { page(activity) is SelectServerFragment && File(GAME_SETTINGS).exists() })
        // The untouched file's timestamp shows later that it was not downloaded again.
        val unchanged = File(GAME_PATH, "data/gta.dat").lastModified()
        File(server, "anim/anim.txt").writeText("changed")
        File(server, "audio/audio.txt").delete()

        // Choosing a server starts a second check: anim.txt now differs and audio.txt is gone from
        // the server.
        assertTrue(idleUntil { DownloadHost.pressServer(activity) })
        assertTrue(idleUntil { activity.isFinishing })
        // When every file checks out the launcher finishes and starts the GTASA activity.
        assertEquals(GTASA::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("changed", File(GAME_PATH, "anim/anim.txt").readText())
        assertFalse(File(GAME_PATH, "audio/audio.txt").exists())
        // The settings file is kept although the dropped audio.txt is deleted, and gta.dat keeps
        // its timestamp.
        assertTrue(File(GAME_SETTINGS).exists())
        assertEquals(unchanged, File(GAME_PATH, "data/gta.dat").lastModified())
        server.deleteRecursively()
    }

    @Test
    fun updateDownloadsApkThenOpensInstallerThroughProvider() {
        // Version code 105 brings up the update dialog, whose update button is pressed next.
        TestHost.startServer(clientVersionCode = 105)
        val activity = TestHost.startLauncher().get()
        assertTrue(idleUntil { DownloadHost.press("Обновить") })

        assertTrue(idleUntil { activity.isFinishing })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The APK is handed over as a content URI under the app's .provider authority with read
        // permission granted, not as a file path.
        assertEquals("${app.packageName}.provider", intent.data!!.authority)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // the installer reads the APK through the provider, as Android starts it
        Robolectric.buildContentProvider(FileProvider::class.java).create(app.packageManager.resolveContentProvider(intent.data!!.authority!!, 0)!!)
        // Bytes read through the provider must equal the served APK, so the download is whole and
        // the provider resolves to where it was saved.
        assertArrayEquals(File("stubs/server/data/launcher.apk").readBytes(), app.contentResolver.openInputStream(intent.data!!)!!.readBytes())
    }

    @Test
    fun pausedPageShowsDownloadNotificationHiddenOnResume() {
        // At 40 bytes per second the download lasts long enough to pause the page midway.
        System.setProperty("api.bytesPerSecond", "40")
        val controller = play()
        assertTrue(idleUntil { state(controller.get()) != null })

        controller.pause()
        assertTrue(idleUntil { DownloadHost.notificationText()?.startsWith("Идет скачивание... - ") == true })
        controller.resume()
        // Resuming removes the notification at once; there is no idleUntil before this check.
        assertNull(DownloadHost.notificationText())
    }

    @Test
    fun stopButtonPausesAndAsksYesGoesHomeNoResumesToTheEnd() {
        System.setProperty("api.bytesPerSecond", "40")
        val activity = play().get()
        // Clicks the pause button only while it is visible and reports whether it did, so
        // idleUntil keeps retrying until the button appears.
        val stop = { activity.findViewById<View>(R.id.pause_button).takeIf { it?.visibility == View.VISIBLE }?.performClick() != null }
        // The question must be shown and the state already paused.
        val asked = { TestHost.dialogText() == "Вы уверены что хотите прекратить загрузку?" && state(activity)?.isPause == true }
        assertTrue(idleUntil(done = stop))
        assertTrue(idleUntil(done = asked))
        // Yes abandons the download and returns to HOME.
        DownloadHost.press("Да")
        assertTrue(idleUntil { page(activity) is HomeFragment })

        // the folders made by the stopped download lead Play to the server list
        DownloadHost.play(activity, "Ivan_Petrov")
        assertTrue(idleUntil { DownloadHost.pressServer(activity) })
        // Stops again only after some bytes have arrived, so this stop happens mid-download.
        assertTrue(idleUntil { state(activity)?.downloadedBytes?.let { it > 0 } == true && stop() })
        assertTrue(idleUntil(done = asked))
        DownloadHost.press("Нет")
        // No resumes the download: the state leaves pause and the run goes on to start the game.
        assertTrue(idleUntil { state(activity)?.isPause == false })
        // the game starts only once every file checks out
        assertTrue(idleUntil { activity.isFinishing })
    }

    @Test
    fun fileListErrorShowsTryLaterDialog() {
        val activity = Steps.home()
        TestHost.startFailingServer()
        DownloadHost.play(activity, "Ivan_Petrov")
        // An HTTP error on the file list gives the try-later dialog.
        assertTrue(idleUntil { TestHost.dialogText() == "Не получается установить соединение с сервером. Попробуйте позднее." })
    }

    @Test
    fun leavingBeforeTheFileListFailsShowsNothing() {
        val controller = Steps.launcher()
        // dropAfterMs = 1000 makes the failure come later, after the test has left the page.
        TestHost.startFailingServer(dropAfterMs = 1000)
        DownloadHost.play(controller.get(), "Ivan_Petrov")
        Steps.await<InstallFragment>(controller.get())
        Steps.leave(controller)
        // A request that fails after the launcher is gone must not show a dialog.
        assertNull(TestHost.dialog())
    }

    @Test
    fun lostConnectionShowsErrorDialogLeadingHome() {
        System.setProperty("api.bytesPerSecond", "40")
        val activity = play().get()
        assertTrue(idleUntil { state(activity) != null })

        // Losing the server mid-download gives the error dialog, whose button leads back to HOME.
        TestHost.stopServer()
        assertTrue(idleUntil { TestHost.dialogText()?.startsWith("При загрузке файлов произошла ошибка. ") == true })
        DownloadHost.press("Вернутся на главную")
        assertTrue(idleUntil { page(activity) is HomeFragment })
    }
}
