/*
 * Keeps a registry of GUIView objects by token and passes visibility, height, focus and cursor
 * events on to them. Broadcast calls queue their work on a single background executor, and that
 * executor posts each GUI's callback to the activity's UI thread, so these calls return before any
 * view changes. Token lookups such as getVisible, isViewEnabled, hide and show run at once on the
 * caller's thread. enablePrimaryMod adds or removes one tagged, full-size and almost transparent
 * view in the root FrameLayout and raises the chosen GUI's main view above it.
 */
package com.meldarex.gui.gui_controller

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.nvidia.devtech.NvEventQueueActivity
import com.meldarex.gui.GUIManager

import java.util.HashMap
import java.util.concurrent.Executors

class GUIViewObserver {
    /**
     * Keyed by token. Registering a used token replaces the GUI and returns the old one. The map
     * is read from the executor thread as well as the UI thread.
     */
    private val observer: HashMap<Int, GUIView> = HashMap()
    /**
     * Stays -1 until enablePrimaryMod(true) first succeeds; disabling the overlay does not reset
     * it.
     */
    private var tokenUsedPrimaryMod = -1
    /**
     * A single thread keeps broadcasts in call order, such as a hide followed by a show.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun registerGUI(tokenGui: Int, guiView: GUIView): GUIView? {
        // Returns the GUI previously held under this token, or null.
        return observer.put(tokenGui, guiView)
    }

    fun unRegisterGUI(tokenGui: Int): GUIView? {
        return observer.remove(tokenGui)
    }

    private fun implObserver(tokenGui: Int, run: GUIImpObserverListener) {
        // Each call runs on the one background thread, which posts every observe to the UI
        // thread. Callers return before any GUI has changed.
        executor.execute {
            // Example: token 3 reaches only the GUI registered under 3, 0 reaches all, and -3
            // reaches all except the one whose getToken() is 3. The skip checks each GUI's own
            // getToken(), not the key it was registered under.
            if (tokenGui > 0) {
                if (observer.containsKey(tokenGui)) {
                    val view = observer[tokenGui]
                    if (view != null) {
                        GUIManager.getInstance().getNVInstance().runOnUiThread {
                            run.observe(view)
                        }
                    }
                }
            } else {
                // A token of 0 reaches every GUI; a negative token skips the GUI with the matching positive token
                observer.entries.map { v ->
                    GUIManager.getInstance().getNVInstance().runOnUiThread {
                        // The entry's value is read only when the posted block runs on the UI
                        // thread.
                        val guiView = v.value
                        if (-guiView.getToken() != tokenGui) {
                            run.observe(guiView)
                        }
                    }
                }
            }
        }
    }

    fun setVisible(status: Boolean) {
        // Token 0 makes this a broadcast to every registered GUI.
        setVisible(0, status)
    }

    fun setVisible(tokenGui: Int, status: Boolean) {
        implObserver(
            tokenGui,
            object : GUIImpObserverListener {
                override fun observe(guiView: GUIView) {
                    guiView.setVisible(status)
                }
            }
        )
    }

    /**
     * Runs on the caller's thread and returns false for an unregistered token.
     */
    fun getVisible(tokenGui: Int): Boolean {
        if (observer.containsKey(tokenGui)) {
            val view = observer[tokenGui]
            return view != null && view.getVisible()
        }
        return false
    }

    fun onHeightChanged(newHeight: Int, oldHeight: Int) {
        implObserver(
            0,
            object : GUIImpObserverListener {
                override fun observe(guiView: GUIView) {
                    guiView.onHeightChanged(newHeight, oldHeight)
                }
            }
        )
    }

    fun onFocusDismiss() {
        // Same fan-out as a token-0 broadcast, with no token filter.
        executor.execute {
            observer.entries.map { v ->
                GUIManager.getInstance().getNVInstance().runOnUiThread {
                    v.value.onFocusDismiss()
                }
            }
        }
    }

    fun isViewEnabled(tokenGui: Int): Boolean {
        if (observer.containsKey(tokenGui)) {
            val view = observer[tokenGui]
            return view != null && view.isViewEnabled()
        }
        return false
    }

    /**
     * GUIView.hide also removes the overlay; an unknown token does nothing.
     */
    fun hide(tokenGui: Int) {
        if (observer.containsKey(tokenGui)) {
            val view = observer[tokenGui]
            view?.hide()
        }
    }

    fun show(tokenGui: Int, data: Any, data1: Any, data2: Any, data3: Any, data4: Any, data5: Any) {
        if (observer.containsKey(tokenGui)) {
            val view = observer[tokenGui]
            view?.run {
                this.show(data, data1, data2, data3, data4, data5)
            }
        }
    }


    /**
     * Unlike the other lookups, this throws NullPointerException for an unregistered token.
     */
    fun getClass(token: Int): GUIView {
        return  observer[token]!!
    }

    fun getCurrentMainView(token: Int): View? {
        if (observer.containsKey(token)) {
            val view = observer[token]
            return view?.getCurrentMainView()
        }
        return null
    }


    /**
     * Matches by hashCode and returns the first child whose hash matches. Example: root children
     * [game, chat] with chat as viewToFind give 1, and -1 means the view is not a direct child.
     */
    private fun indexInFrame(viewGroup: ViewGroup, viewToFind: View): Int {
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            if (child.hashCode() == viewToFind.hashCode()) {
                return i
            }
        }
        return -1
    }

    private val primaryTag = "PrimaryContainer"

    // Puts a transparent, click-catching overlay behind the given GUI's main view so only that view stays interactive
    fun enablePrimaryMod(status: Boolean, tokenGui: Int = 0) {
        val activity: NvEventQueueActivity = GUIManager.getInstance().getNVInstance()
        val rootView = activity.findViewById<FrameLayout>(GUIManager.getInstance().rootViewId)
        if (status) {
            // Enabling needs a registered token and a main view that is a direct child of the
            // root; otherwise nothing changes.
            if (!observer.containsKey(tokenGui)) return
            val classActive = observer[tokenGui] ?: return
            val mainView = classActive.getCurrentMainView()
            if (mainView != null) {
                val index = indexInFrame(rootView!!, mainView)
                if (index != -1) {
                    tokenUsedPrimaryMod = tokenGui
                    // An existing overlay is reused: bringing it and then the main view to the
                    // front leaves the overlay just below this GUI and above everything else.
                    val primaryView = rootView.findViewWithTag<View>(primaryTag)
                    if (primaryView != null) {
                        primaryView.bringToFront()
                        mainView.bringToFront()
                    } else {
                        val view = View(activity)
                        val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        view.layoutParams = params
                        view.tag = primaryTag
                        view.isClickable = true
                        view.isFocusable = true
                        // Alpha 1 of 255 keeps the overlay almost invisible, and because it is
                        // clickable it takes touches meant for views beneath it.
                        view.setBackgroundColor(Color.argb(1, 0, 0, 0))
                        rootView.addView(view)
                        // addView placed the overlay on top, so the main view must be raised again
                        // above it.
                        mainView.bringToFront()
                    }
                }
            }
        } else {
            // Disabling ignores tokenGui and leaves the main view where it is.
            val view = rootView.findViewWithTag<View>(primaryTag)
            if (view != null) {
                rootView.removeView(view)
            }
        }
    }

    /**
     * Example: if the GUI with token 1 asks for the cursor, every GUI whose getToken() is not 1
     * receives onFocusDismiss.
     */
    fun cursorWasRequested(tokenGui: Int) {
        executor.execute {
            observer.entries.map { v ->
                GUIManager.getInstance().getNVInstance().runOnUiThread {
                    val guiView = v.value
                    if (guiView.getToken() != tokenGui) {
                        guiView.onFocusDismiss()
                    }
                }
            }
        }
    }

}
