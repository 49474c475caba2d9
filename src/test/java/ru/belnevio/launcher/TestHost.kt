package ru.belnevio.launcher

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belnevio.mobile.R
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.sun.net.httpserver.HttpServer
import stub.api.ApiServer
import java.net.InetSocketAddress
import java.nio.file.Path

/**
 * Does the host's part for a run: the API stand-in (one port per sandbox, as ApiService keeps its
 * base URL), the providers Android would start, and the permissions a returning user already gave.
 */
object TestHost {
    private var server: ApiServer? = null
    private var failing: HttpServer? = null
    private var port = 0

    fun startServer(clientVersionCode: Int = 104, files: Path = Path.of("stubs/server/data/game"),
                    data: Path = Path.of("stubs/server/data")): ApiServer {
        stopServer()
        return ApiServer.start(port, data, files, clientVersionCode).also {
            server = it
            port = it.port()
            System.setProperty("api.link", it.baseUrl())
        }
    }

    /**
     * A server in the stand-in's place that answers every request with HTTP 500, or, with
     * dropAfterMs, drops each connection unanswered after that long.
     */
    fun startFailingServer(dropAfterMs: Long? = null): HttpServer {
        val port = startServer().port()
        stopServer()
        return HttpServer.create(InetSocketAddress(port), 0).apply {
            createContext("/") { if (dropAfterMs == null) it.sendResponseHeaders(500, -1) else Thread.sleep(dropAfterMs); it.close() }
            start()
            failing = this
        }
    }

    fun stopServer() {
        server?.stop()
        server = null
        failing?.stop(0)
        failing = null
    }

    fun startLauncher(grant: Boolean = true): ActivityController<MainActivity> {
        // Frames come only as the clock moves, so the endless spinners can't hold up an idle.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Lets the main looper run, in real time, until done() holds or the time is up. */
    fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    fun page(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogText(): String? = dialog()?.findViewById<TextView>(R.id.tv_description)?.text?.toString()
}
