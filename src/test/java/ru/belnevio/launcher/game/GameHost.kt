package ru.belnevio.launcher.game

import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.belnevio.mobile.utils.Storage
import com.google.firebase.provider.FirebaseInitProvider
import com.meldarex.gui.GUIManager
import com.rockstargames.gtasa.GTASA
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Does the host's part for an in-game run: the providers Android would start, then the engine's
 * activity (the engine stand-in), which sets main_render_screen and builds GUIManager. The rest
 * reads the views and presses them as a player's finger would.
 */
object GameHost {
    private var log: java.io.File? = null

    fun start(): GTASA {
        // The engine stand-in also writes each call it receives to this file.
        log = java.io.File.createTempFile("engine", ".log").also {
            it.deleteOnExit()
            System.setProperty("engine.log", it.path)
        }
        // Frames come only as the clock moves, so endless animations can't hold up an idle.
        ShadowChoreographer.setPaused(true)
        storage()
        // A phone held sideways, as the game's activity asks.
        RuntimeEnvironment.setQualifiers("w873dp-h393dp-land-xxhdpi")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        return Robolectric.buildActivity(GTASA::class.java).setup().get().also { idle() }
    }

    /** The device's Storage, as a new process of this test's app finds it. */
    fun storage(): Storage {
        Storage::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return Storage.getInstance(RuntimeEnvironment.getApplication())
    }

    val gui: GUIManager get() = GUIManager.getInstance()

    /** The calls that reached the engine since start (or the last call of this), e.g. "keyUpEvent(16)". */
    fun engine(): List<String> = log!!.readLines().map { it.removePrefix("engine: ") }.also { log!!.writeText("") }

    /**
     * Moves the UI clock by ms in frames, giving the interface's background threads a moment
     * each frame to post their work to the UI thread.
     */
    fun idle(ms: Long = 300) {
        for (i in 0 until ms / 10) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** Moves the UI clock in frames until done() holds or ms have passed. */
    fun until(ms: Long, done: () -> Boolean): Boolean {
        for (i in 0 until ms / 10) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return done()
    }

    /** A tap; the interface's buttons act when their click animation ends, and then animate. */
    fun tap(view: View) {
        view.performClick()
        idle(600)
    }

    fun touch(view: View, action: Int, x: Float, y: Float, down: Long = SystemClock.uptimeMillis()) {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Presses a key, holds it for ms and lets go. */
    fun press(view: View, ms: Long = 0) {
        touch(view, MotionEvent.ACTION_DOWN, 5f, 5f)
        idle(ms)
        touch(view, MotionEvent.ACTION_UP, 5f, 5f)
    }

    /** A finger drag on view from its middle by dx, dy in steps moves. */
    fun drag(view: View, dx: Float, dy: Float, steps: Int = 4) {
        val down = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        touch(view, MotionEvent.ACTION_DOWN, x, y, down)
        for (i in 1..steps) {
            idle(20)
            touch(view, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, down)
        }
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy, down)
    }

    /** Drags the slider's thumb to progress. */
    fun slide(bar: SeekBar, progress: Int) {
        val left = bar.paddingLeft.toFloat()
        val track = (bar.width - bar.paddingLeft - bar.paddingRight).toFloat()
        val down = SystemClock.uptimeMillis()
        val from = left + track * bar.progress / bar.max
        val to = left + track * progress / bar.max
        touch(bar, MotionEvent.ACTION_DOWN, from, bar.height / 2f, down)
        touch(bar, MotionEvent.ACTION_MOVE, to, bar.height / 2f, down)
        touch(bar, MotionEvent.ACTION_UP, to, bar.height / 2f, down)
        idle(50)
    }

    /** Text with its colours written back as {RRGGBB} where they change. */
    fun colored(text: CharSequence): String {
        if (text !is Spanned) return text.toString()
        val out = StringBuilder()
        var last: Int? = null
        for (i in text.indices) {
            val color = text.getSpans(i, i + 1, ForegroundColorSpan::class.java).lastOrNull()?.foregroundColor
            if (color != null && color != last) out.append("{%06X}".format(color and 0xFFFFFF))
            last = color
            out.append(text[i])
        }
        return out.toString()
    }

    /** The name of the resource a drawable came from. */
    fun art(drawable: Drawable?): String? = drawable?.let { shadowOf(it).createdFromResId }?.takeIf { it != 0 }
        ?.let { RuntimeEnvironment.getApplication().resources.getResourceEntryName(it) }

    fun shown(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0

    /** The texts of the shown TextViews under view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(colored(view.text))
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
