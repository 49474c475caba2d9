package com.meldarex.gui.gui_perfomance

import androidx.appcompat.app.AppCompatActivity
import com.meldarex.gui.GUIManager
import java.util.concurrent.Executors

class GuiPerformance(activity: AppCompatActivity) {
    companion object {
        private const val TRACE_ENABLE = false

        @JvmStatic
        fun UI(runnable: Runnable) {
            GUIManager.getInstance().getNVInstance().runOnUiThread(runnable)
        }

        @JvmStatic
        fun PROCESS(runnable: Runnable) {
            // Each call creates a new single-thread executor, so separate PROCESS calls can run at
            // the same time and in no set order. It is shut down, so its thread ends after the task.
            Executors.newSingleThreadExecutor().apply { execute(runnable); shutdown() }
        }

        @JvmStatic
        fun TRACE(cls: String, runnable: Runnable) {
            // Ignores cls and runs the runnable at once on the caller's thread.
            runnable.run()
        }
    }
}
