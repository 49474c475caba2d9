/*
 * Keeps a queue of notifications and shows them one at a time, with the head of the queue being
 * the one on screen. Every queued NotifyObject gets the same listener. That listener forwards its
 * result to native code through sendClientData and calls onRequestUpdate to move the queue on.
 * Visibility is kept in a local flag and applied on the UI thread by collapsing the container's
 * height. Codes 0 to 4 map to NotifyTypes and back, and any other code becomes Make.
 */
package ru.belnevio.launcher.controllers

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.belnevio.mobile.R
import com.meldarex.gui.gui_controller.GUIView
import ru.belnevio.launcher.controllers.notify.NotifyBinding
import ru.belnevio.launcher.controllers.notify.NotifyObject
import ru.belnevio.launcher.controllers.notify.NotifyTypes

class NotifyController : GUIView(TOKEN_NOTIFY) {
    private val binding = NotifyBinding(getActivity().findViewById(R.id.containerNotify))
    /**
     * The head item is the one shown; it is removed only after its isShowed flag is set.
     */
    private val queueList = ArrayList<NotifyObject>()
    private var localVisibleStatus = false

    override fun getVisible(): Boolean {
        return localVisibleStatus
    }

    override fun onHide() {}

    override fun onShow(data: Any, data1: Any, data2: Any, data3: Any, data4: Any, data5: Any) {}

    override fun getCurrentMainView(): View {
        return binding.containerNotify
    }

    override fun onFocusDismiss() {}

    /**
     * Native method that receives the type code, the item's data value and whether the result
     * succeeded.
     */
    external fun sendClientData(type: Int, data: Int, isSuccess: Boolean);

    private fun convertToIntType(notifyTypes: NotifyTypes): Int {
        return when (notifyTypes) {
            NotifyTypes.Success -> 0
            NotifyTypes.Error -> 1
            NotifyTypes.Alert -> 2
            NotifyTypes.Info -> 3
            NotifyTypes.Action -> 4
            else -> 5
        }
    }

    /**
     * Inverse of convertToIntType for codes 0 to 4, e.g. 2 gives Alert and 7 gives Make.
     */
    private fun convertToNotifyType(type: Int): NotifyTypes {
        return when (type) {
            0 -> NotifyTypes.Success
            1 -> NotifyTypes.Error
            2 -> NotifyTypes.Alert
            3 -> NotifyTypes.Info
            4 -> NotifyTypes.Action
            else -> NotifyTypes.Make
        }
    }

    /**
     * A shown head is dropped first and the next item is shown; a head not yet shown is shown as
     * it is.
     */
    private fun checkAndShowNotification() {
        if (queueList.isNotEmpty()) {
            if (queueList[0].isShowed) {
                queueList.removeAt(0)
            }
            if (queueList.isNotEmpty()) {
                queueList[0].show()
            }
        }
    }

    fun addNotification(type: Int, data: Int, time: Int, text: String) {
        queueList.add(NotifyObject(
                time,
                convertToNotifyType(type),
                text,
                data,
                notificationsListener,
                binding
        ))

        // Only an item added to an empty queue starts display; later items wait for
        // onRequestUpdate to advance the queue.
        if (queueList.size == 1) {
            checkAndShowNotification()
        }
    }

    /**
     * Shared by every NotifyObject, so results from all notifications take this one path to native
     * code.
     */
    private val notificationsListener = object: NotifyResultListener {
        override fun onResult(type: NotifyTypes, data: Int, isSuccess: Boolean) {
            Log.d("AndroidRuntime", "onResult: $type $data $isSuccess")
            sendClientData(convertToIntType(type), data, isSuccess)
        }

        override fun onRequestUpdate() {
            checkAndShowNotification()
        }
    }

    override fun setVisible(status: Boolean) {
        localVisibleStatus = status
        getActivity().runOnUiThread {
            // Height 0 hides the container while keeping it in the layout; requestLayout applies
            // the new params.
            binding.containerNotify.layoutParams.height = if(status) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            binding.containerNotify.requestLayout()
        }
    }

    override fun isViewEnabled(): Boolean {
        return true
    }

    override fun onHeightChanged(newHeight: Int, oldHeight: Int) {}

    interface NotifyResultListener {
        fun onResult(type: NotifyTypes, data: Int, isSuccess: Boolean)
        fun onRequestUpdate()
    }
}
