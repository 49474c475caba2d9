/*
 * Shows one dialog at a time, built by DialogsLayoutController over the main root layout, and
 * passes the user's choice to the native sendData. onShow builds a dialog only when none is open,
 * casting its first five arguments to an Int and four Strings. The listener forwards the button,
 * list item and text, then clears the reference, so the next onShow builds a fresh dialog. onHide
 * destroys the dialog and clears the reference, while setVisible and getVisible act on its root
 * view and do nothing when no dialog exists.
 */
package ru.belnevio.launcher.controllers

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.belnevio.mobile.R
import com.meldarex.gui.gui_controller.GUIView
import ru.belnevio.launcher.controllers.dialog.DialogsLayoutController
import ru.belnevio.launcher.controllers.dialog.DialogsListener

class DialogController() : GUIView(TOKEN_DIALOG) {
    private var dialogUI : DialogsLayoutController? = null
    private external fun sendData(buttonId: Int, itemId:Int, text: String)

    override fun onFocusDismiss() {
        return
    }

    override fun setVisible(status: Boolean) {
        dialogUI?.rootView?.visibility = if(status) View.VISIBLE else View.INVISIBLE
    }

    override fun getVisible(): Boolean = dialogUI != null && dialogUI?.rootView!!.visibility == View.VISIBLE

    override fun isViewEnabled(): Boolean {
        return dialogUI?.isEnabled ?: false
    }

    override fun onHide() {
        dialogUI?.destroy()
        dialogUI = null
    }

    override fun onShow(data: Any, data1: Any, data2: Any, data3: Any, data4: Any, data5: Any) {
        if(dialogUI == null) {
            dialogUI = DialogsLayoutController(getActivity(), getActivity().findViewById<View>(R.id.main_fl_root) as ViewGroup, data as Int, data1 as String, data2 as String, data3 as String, data4 as String, this@DialogController, object : DialogsListener{
                override fun onDialogResult(button: Int, listItem: Int, text: String) {
                    sendDataToClient(button, listItem, text)
                    dialogUI = null
                }
            })
        }
    }

    override fun getCurrentMainView(): View? = dialogUI?.rootView

    /**
     * For dialog types 1 and 3 only, moves the dialog up by the part of newHeight that exceeds the
     * gap below a centred dialog. With a 2000-pixel screen, an 800-pixel dialog and newHeight 700,
     * emptySpace is (2000-800)/2 = 600 and translationY is -(700-600) = -100. A newHeight of 0
     * puts it back at 0.
     */
    override fun onHeightChanged(newHeight: Int, oldHeight: Int) {
        dialogUI?.let {
            if(it.dialogType == 1 || it.dialogType == 3) {
                if(newHeight == 0)
                    it.rootView.translationY = 0f
                else {
                    val displayMetrics = DisplayMetrics()
                    getActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val emptySpace = ((displayMetrics.heightPixels - it.dialogView.height) / 2)
                    it.rootView.translationY = -(newHeight - emptySpace).toFloat()
                }
            }
        }

    }

    private fun sendDataToClient(button:Int, listItem:Int, text:String){
        sendData(button, listItem, text)
    }
}
