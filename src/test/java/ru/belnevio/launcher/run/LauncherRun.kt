package ru.belnevio.launcher.run

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevio.mobile.R
import java.io.File
import java.nio.file.Path
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.belnevio.launcher.MainActivity
import ru.belnevio.launcher.Steps
import ru.belnevio.launcher.TestHost
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.GAME_SETTINGS
import ru.belnevio.launcher.utils.Preferences

/**
 * Starts the launcher as a user does (README): against -Dapi.link, or else the API stand-in started
 * here (-Dapi.files: its game-files folder); -DfirstStart=true leaves the permissions ungiven;
 * -Dpress=TEXT presses the dialog button with that text; -Dnick=TEXT types TEXT into the nickname
 * field; -Dtap=A,B,... then taps, one after another, the view with id A or else the text A (a
 * dialog button, a server in the grid); ID:F drags the bar ID to the fraction F of its width, BACK
 * presses back, RESTART starts the launcher again (saved preferences stay), STOP stops the stand-in
 * started here. Prints the page reached, any dialog's text and what the page shows.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherRun {
    @Test
    fun run() {
        if (System.getProperty("api.link") == null) TestHost.startServer(
            Integer.getInteger("api.clientVersionCode", 104), Path.of(System.getProperty("api.files", "stubs/server/data/game"))
        )
        var activity = TestHost.startLauncher(grant = !java.lang.Boolean.getBoolean("firstStart")).get()
        TestHost.idleUntil(5_000) { TestHost.dialog() != null }
        System.getProperty("press")?.let { text ->
            val root = TestHost.dialog()?.window?.decorView
            val views = ArrayList<android.view.View>()
            root?.findViewsWithText(views, text, android.view.View.FIND_VIEWS_WITH_TEXT)
            views.firstOrNull { it is TextView }?.performClick()
            TestHost.idleUntil(5_000) { false }
        }
        System.getProperty("nick")?.let { nick -> activity.findViewById<EditText>(R.id.nickET)?.text?.apply { nick.forEach { append(it) } } }
        System.getProperty("tap")?.split(",")?.forEach { step ->
            show(activity)
            println("tap: $step")
            if (step == "RESTART") activity = TestHost.startLauncher().get() else tap(activity, step)
            TestHost.idleUntil(3_000) { false }
        }
        show(activity)
        TestHost.stopServer()
    }

    private fun tap(activity: MainActivity, step: String) {
        if (step == "BACK") return activity.onBackPressedDispatcher.onBackPressed()
        if (step == "STOP") return TestHost.stopServer()
        val root = TestHost.dialog()?.window?.decorView ?: activity.window.decorView
        val (name, fraction) = step.split(":").let { it[0] to it.getOrNull(1)?.toFloat() }
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        var view: View? = if (id != 0) root.findViewById(id) else null
        if (view == null) view = ArrayList<View>().also { root.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it is TextView && it.isShown && it.text.toString() == name }
        if (fraction != null) return Steps.drag(view as android.widget.SeekBar, fraction)
        while (view != null && !view.isClickable) view = view.parent as? View
        view?.performClick() ?: println("no view to tap: $step")
    }

    private fun show(activity: MainActivity) {
        println("page: ${TestHost.page(activity)?.tag}")
        println("dialog: ${TestHost.dialogText()}")
        activity.findViewById<EditText>(R.id.nickET)?.let { println("nickname: ${it.text}") }
        activity.findViewById<RecyclerView>(R.id.serversRV)?.let { rv ->
            println("title: ${activity.findViewById<TextView>(R.id.title).text}")
            for (i in 0 until rv.childCount) println("server: " + texts(rv.getChildAt(i)).joinToString(" "))
            println("saved servers: ${Preferences.getArrayList(activity, "SERVER")}")
        }
        println("game folder: " + (if (File(GAME_PATH).exists()) "present" else "missing") + ", settings.ini: " +
            (File(GAME_SETTINGS).takeIf { it.exists() }?.readText()?.trim()?.replace("\n", " | ") ?: "missing"))
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
