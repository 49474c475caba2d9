package ru.belnevio.launcher

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevio.mobile.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.PATH_DOWNLOADS
import ru.belnevio.launcher.file_manager.FileManagerBindService
import ru.belnevio.launcher.file_manager.models.FileManagerState
import ru.belnevio.launcher.fragments.InstallFragment
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/**
 * The host's part for the DOWNLOAD page: Android binds the real FileManagerBindService, Robolectric
 * only when told to; the game folder (a fixed path, Config.kt) emptied; the presses a user makes.
 */
object DownloadHost {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Gives bindService the real service's binder (its onBind notification is taken back). */
    fun bindRealService() {
        val intent = Intent(app, FileManagerBindService::class.java)
        val binder = Robolectric.buildService(FileManagerBindService::class.java, intent).create().get().onBind(intent)
        notifications().cancelAll()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
    }

    fun notifications() = app.getSystemService(NotificationManager::class.java)

    fun notificationText(): String? =
        shadowOf(notifications()).allNotifications.firstOrNull()?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** Empties the game folder and the saved file list (a new user). */
    fun cleanGame() {
        File(GAME_PATH).deleteRecursively()
        File(GAME_PATH).mkdirs()
        File(PATH_DOWNLOADS, "lustConfig.txt").delete()
        File(PATH_DOWNLOADS, "launcher.apk").delete()
    }

    /** The game folder's files, relative, sorted. */
    fun gameFiles(): List<String> = File(GAME_PATH).walk().filter { it.isFile }
        .map { it.relativeTo(File(GAME_PATH)).path }.sorted().toList()

    /** A copy of the stand-in's game folder that a test may change. */
    fun serverFiles(): Path = Files.createTempDirectory("game").also { dir ->
        File("stubs/server/data/game").copyRecursively(dir.toFile())
    }

    fun state(activity: MainActivity): FileManagerState? =
        (TestHost.page(activity) as? InstallFragment)?.takeIf { it.view != null }?.fileManager?.state?.value

    fun downloading(activity: MainActivity) =
        state(activity).let { it is FileManagerState.Download || it is FileManagerState.DownloadAPK }

    /** Presses the shown dialog's button with this text. */
    fun press(text: String): Boolean {
        val views = ArrayList<View>()
        TestHost.dialog()?.window?.decorView?.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        return views.firstOrNull { it is TextView }?.performClick() != null
    }

    /** Types the nickname on HOME and presses Play. */
    fun play(activity: MainActivity, nickname: String) {
        activity.findViewById<EditText>(R.id.nickET).setText(nickname)
        activity.findViewById<View>(R.id.play).performClick()
    }

    /** Presses the first server of the list once it is shown. */
    fun pressServer(activity: MainActivity): Boolean =
        activity.findViewById<RecyclerView>(R.id.serversRV)?.getChildAt(0)?.performClick() != null
}
