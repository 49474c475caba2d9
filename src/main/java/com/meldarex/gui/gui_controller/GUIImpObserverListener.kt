/*
 * Callback that GUIViewObserver runs on the UI thread for each targeted GUIView.
 */
package com.meldarex.gui.gui_controller

interface GUIImpObserverListener {
    fun observe(guiView: GUIView)
}
