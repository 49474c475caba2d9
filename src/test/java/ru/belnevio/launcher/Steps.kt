package ru.belnevio.launcher

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController
import ru.belnevio.launcher.config.CorePackages
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.PATH_DOWNLOADS
import ru.belnevio.launcher.fragments.HomeFragment
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** A user's steps on the pages after the splash: open HOME, tap views, answer dialogs. */
object Steps {
    /** Starts the stand-in (by default with no game files, so a DOWNLOAD page fetches nothing) and the launcher up to HOME. */
    fun home(files: Path = Files.createDirectories(Path.of("target/nofiles"))): MainActivity = launcher(files).get()

    fun launcher(files: Path = Files.createDirectories(Path.of("target/nofiles"))): ActivityController<MainActivity> {
        TestHost.startServer(files = files)
        val controller = TestHost.startLauncher()
        assertTrue(TestHost.idleUntil { TestHost.page(controller.get()) is HomeFragment })
        return controller
    }

    /** Back finishes the launcher, and Android destroys it; then answers still on their way arrive. */
    fun leave(controller: ActivityController<MainActivity>) {
        controller.get().onBackPressedDispatcher.onBackPressed()
        controller.pause().stop().destroy()
        wait(3000)
    }

    /** Taps a view of the page shown; the action runs once the button animation has played. */
    fun tap(activity: MainActivity, id: Int) {
        TestHost.page(activity)!!.requireView().findViewById<View>(id).performClick()
        wait(400)
    }

    /** Lets the main looper's clock run on by ms. */
    fun wait(ms: Long) = (SystemClock.uptimeMillis() + ms).let { end -> TestHost.idleUntil { SystemClock.uptimeMillis() >= end } }

    /** Waits for the page T to be shown. */
    inline fun <reified T : Fragment> await(activity: MainActivity): T {
        assertTrue("${TestHost.page(activity)?.tag}", TestHost.idleUntil { TestHost.page(activity).let { it is T && it.isResumed } })
        return TestHost.page(activity) as T
    }

    /** Presses the button with this text in the dialog shown. */
    fun answer(text: String) {
        val views = ArrayList<View>()
        TestHost.dialog()!!.window!!.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        views.first { it is TextView && it.isShown && it.text.toString() == text }.performClick()
        wait(300)
    }

    /** Makes every CorePackages folder, so Play opens the server list. */
    fun gameFolders() = CorePackages.entries.forEach { File(it.path).mkdirs() }

    /** Drags the bar's thumb from its middle to the fraction of its width, as a finger does. */
    fun drag(bar: SeekBar, fraction: Float) {
        val t = SystemClock.uptimeMillis()
        val y = bar.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to bar.width / 2f, MotionEvent.ACTION_MOVE to bar.width * fraction,
            MotionEvent.ACTION_UP to bar.width * fraction)) bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /**
     * What the pages may write under the shared game path: clean() deletes what was not there
     * before. With setAside the game folder already there is moved away for the test and put back.
     */
    class Leftovers(setAside: Boolean = false) {
        private val game = File(GAME_PATH)
        private val aside = File(game.path + ".aside").takeIf { setAside && game.renameTo(it) }
        private val paths = (CorePackages.entries.map { it.path } + listOf("${GAME_PATH}SAMP", "${PATH_DOWNLOADS}lustConfig.txt"))
            .map(::File).filter { !it.exists() }

        fun clean() {
            paths.forEach { it.deleteRecursively() }
            if (aside != null) game.deleteRecursively().also { aside.renameTo(game) }
            game.mkdirs()
        }
    }
}
