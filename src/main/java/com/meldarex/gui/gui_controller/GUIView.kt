/*
 * Defines the base for each GUI screen, identified by an integer token that GUIViewObserver uses
 * to route calls to it. Subclasses supply the visibility, height, focus and show/hide hooks. The
 * final show and hide wrap those hooks: show first queues hiding the keyboard and then calls
 * onShow, while hide removes the overlay through GUIManager's observer before onHide. The activity
 * and root view are always fetched from the GUIManager singleton, and enablePrimaryMod and
 * cursorWasRequested forward this GUI's own token to the observer.
 */
package com.meldarex.gui.gui_controller

import android.content.Context
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meldarex.gui.GUIManager

import java.util.concurrent.Executors

abstract class GUIView(private val classToken: Int) {
    companion object {
        const val TOKEN_CHAT = 1
        const val TOKEN_DIALOG = 2
        const val TOKEN_HUD = 3
        const val TOKEN_NOTIFY = 4
        /**
         * Lives in the companion, so every GUIView shares this one thread, and keyboard requests
         * run one at a time in the order they were submitted.
         */
        private val keyboardExecutor = Executors.newSingleThreadExecutor()
    }

    abstract fun setVisible(status: Boolean)
    abstract fun getVisible(): Boolean
    abstract fun onHeightChanged(newHeight: Int, oldHeight: Int)
    abstract fun onFocusDismiss()
    abstract fun isViewEnabled(): Boolean
    abstract fun onHide()
    abstract fun onShow(data: Any, data1: Any, data2: Any, data3: Any, data4: Any, data5: Any)
    abstract fun getCurrentMainView(): View?
    fun hide() {
        // Passing false removes the overlay whichever GUI placed it, not only one enabled by this
        // GUI.
        GUIManager.getInstance().getGuiObserver().enablePrimaryMod(false)
        onHide()
    }

    fun show(data: Any, data1: Any, data2: Any, data3: Any, data4: Any, data5: Any) {
        // The keyboard request is only queued here, so onShow runs without waiting for the
        // keyboard to close.
        destroyKeyboard()
        onShow(data, data1, data2, data3, data4, data5)
    }

    fun getToken(): Int {
        return classToken
    }

    fun getActivity(): AppCompatActivity {
        // Throws ClassCastException if the instance is not an AppCompatActivity; inside
        // destroyKeyboard this is caught and reported.
        return GUIManager.getInstance().getNVInstance() as AppCompatActivity
    }

    // Hides the soft keyboard for the given view, or for the currently focused one when none is given
    fun destroyKeyboard(v: View? = null) {
        // Runs on one shared background thread. Any failure, including a failed activity cast, is
        // logged and reported, not thrown.
        keyboardExecutor.execute {
            try {
                val inputMethodManager: InputMethodManager =
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val windowToken: IBinder? =
                    if (v == null) getActivity().getCurrentFocus()?.windowToken else v.windowToken
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            } catch (e: Exception) {
                Log.e("AndroidRuntime", "destroyKeyboard: ", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun enablePrimaryMod() {
        // Passing this GUI's token makes the observer raise this GUI's current main view above the
        // overlay.
        GUIManager.getInstance().getGuiObserver().enablePrimaryMod(true, classToken)
    }

    fun cursorWasRequested() {
        GUIManager.getInstance().getGuiObserver().cursorWasRequested(classToken)
    }

    fun getRootView():View{
        // The !! throws if the root id is not found in the activity.
        return GUIManager.getInstance().getNVInstance().findViewById<View>(GUIManager.getInstance().rootViewId)!!
    }
}
