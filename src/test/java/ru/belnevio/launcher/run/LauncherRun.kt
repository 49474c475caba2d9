package ru.belnevio.launcher.run

import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.TestHost

/**
 * Starts the launcher as a user does (README): against -Dapi.link, or else the API stand-in started
 * here; -DfirstStart=true leaves the permissions ungiven; -Dpress=TEXT presses the dialog button
 * with that text. Prints the page reached and any dialog's text.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherRun {
    @Test
    fun run() {
        if (System.getProperty("api.link") == null) TestHost.startServer(Integer.getInteger("api.clientVersionCode", 104))
        val activity = TestHost.startLauncher(grant = !java.lang.Boolean.getBoolean("firstStart")).get()
        TestHost.idleUntil(5_000) { TestHost.dialog() != null }
        System.getProperty("press")?.let { text ->
            val root = TestHost.dialog()?.window?.decorView
            val views = ArrayList<android.view.View>()
            root?.findViewsWithText(views, text, android.view.View.FIND_VIEWS_WITH_TEXT)
            views.firstOrNull { it is TextView }?.performClick()
            TestHost.idleUntil(5_000) { false }
        }
        println("page: ${TestHost.page(activity)?.tag}")
        println("dialog: ${TestHost.dialogText()}")
        TestHost.stopServer()
    }
}
