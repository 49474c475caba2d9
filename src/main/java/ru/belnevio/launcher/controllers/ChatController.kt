/*
 * Drives an in-game chat overlay: a reversed RecyclerView of incoming messages, an input row with
 * send, history and toggle buttons, and slide animations that hide or show the whole panel.
 * Incoming messages enter through addMessage, are capped, and are bound by a single adapter
 * delegate that applies the shared text size and time-visibility settings. Outgoing text goes
 * through sendAndSaveMessage, which records it in a short history browsed by the up and down
 * buttons and then hands it to native code. lineHeight, learned while binding items, together with
 * keyboardHeight and the configured line count, decides the recycler height and how far the panel
 * is shifted above the soft keyboard. isRecyclerShowed is shared by the click handlers, the height
 * logic and the animations to tell whether the list is currently on screen.
 */
package ru.belnevio.launcher.controllers

import android.animation.Animator
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnevio.mobile.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.meldarex.gui.CustomActionModeCallback
import com.meldarex.gui.GUIManager
import com.meldarex.gui.gui_controller.GUIView

import ru.belnevio.launcher.controllers.models.ChatMessage
import ru.belnevio.launcher.utils.Utils
import ru.belnevio.launcher.utils.animateTranslationY
import ru.belnevio.launcher.utils.convertToABGRFormat
import ru.belnevio.launcher.utils.custom_views.OutlineTextView
import ru.belnevio.launcher.utils.dpToPx
import ru.belnevio.launcher.utils.setTranslationXByPercentage
import ru.belnevio.launcher.utils.setTranslationYByPercentage
import ru.belnevio.launcher.utils.spToPx

@Suppress("PrivatePropertyName")
class ChatController : GUIView(TOKEN_CHAT) {

    /**
     * Declared external, so the body lives in native code loaded through JNI; the text is handed
     * over unchanged after it has been saved to history.
     */
    private external fun sendMessage(message: String)

    val view: View = GUIManager.getInstance().getNVInstance().findViewById(R.id.samp_chat_view)

    private val sendButton: ImageButton = view.findViewById(R.id.send_button)

    private val messageEditText: EditText = view.findViewById(R.id.chat_message_edit_text)

    val chatButton: ImageButton = view.findViewById(R.id.chat_button)
    private val upButton: ImageButton = view.findViewById(R.id.up_chat_button)
    private val downButton: ImageButton = view.findViewById(R.id.down_chat_button)

    private val chatRecycler: RecyclerView = view.findViewById(R.id.chat_recycler)

    private val chatInputLayout: LinearLayout = view.findViewById(R.id.chat_input_layout)

    /**
     * Only one delegate is registered, so every adapter item must be a ChatMessage.
     */
    private val chatAdapter = ListDelegationAdapter(chatAdapterDelegate())

    /**
     * Holds the value returned by spToPx and is reused for both the time and the message text of
     * every bound row.
     */
    private var messageTextSize = spToPx(view.context, 4f)
    private var showTime = true

    /**
     * Visible line count, kept within 3..15 by changeRecyclerLines; the recycler height is this
     * times lineHeight.
     */
    private var lines = 7

    private val outputMessageHistory = mutableListOf<String>()
    /**
     * Index into outputMessageHistory while browsing; -1 means the input is not showing a history
     * entry.
     */
    private var currentNumberOfMessageFormHistory = -1

    //Height things
    private var keyboardHeight: Int = 0
    /**
     * Set from the last bound message row, so it stays 0 until the first item has been bound, and
     * heights derived from it stay 0 as well.
     */
    private var lineHeight: Int = 0
    private var itemsHeight: Int = 0

    /**
     * Set false when the hide animation starts but true only when the show animation ends, so
     * during a show animation the list still counts as hidden.
     */
    var isRecyclerShowed = true

    override fun setVisible(status: Boolean) {

    }

    override fun getVisible(): Boolean {
        return false
    }

    override fun onHeightChanged(newHeight: Int, oldHeight: Int) {

    }

    init {
        messageEditText.customSelectionActionModeCallback = CustomActionModeCallback(messageEditText)
        // Closes the keyboard if one is known to be open, hides the input row, then toggles the
        // panel between hide() and show() based on isRecyclerShowed.
        chatButton.setOnClickListener {
            Utils.loadAnimation(it){
                if (keyboardHeight != 0) {
                    val imm = view.context.applicationContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager

                    imm.hideSoftInputFromWindow(
                        view.windowToken,
                        0
                    )
                }
                setInputVisibility(false)
                if (isRecyclerShowed) {
                    hide()
                } else {
                    show(-1, -1, -1, -1, -1, -1)
                }
            }
        }
        upButton.setOnClickListener {
            Utils.loadAnimation(it){
                // Up walks from newest to oldest. From -1 it drops to -2 and wraps to lastIndex,
                // the newest entry; stepping below index 0 reaches -1 and clears the field. With
                // an empty history lastIndex is -1, so nothing is shown.
                currentNumberOfMessageFormHistory--
                if (currentNumberOfMessageFormHistory == -1) {
                    messageEditText.setText("")
                    return@loadAnimation
                } else if (currentNumberOfMessageFormHistory < -1) {
                    currentNumberOfMessageFormHistory = outputMessageHistory.lastIndex
                }
                if (currentNumberOfMessageFormHistory > -1 && outputMessageHistory.isNotEmpty()) {
                    messageEditText.setText(outputMessageHistory[currentNumberOfMessageFormHistory])
                    messageEditText.setSelection(outputMessageHistory[currentNumberOfMessageFormHistory].length)
                }
            }
        }
        downButton.setOnClickListener {
            Utils.loadAnimation(it){
                // Down walks from oldest to newest. From -1 it shows index 0; one past the newest
                // (index == size) clears the field, and the next press goes to size + 1, which
                // wraps to 0.
                currentNumberOfMessageFormHistory++
                if (currentNumberOfMessageFormHistory == outputMessageHistory.size) {
                    messageEditText.setText("")
                    return@loadAnimation
                } else if (currentNumberOfMessageFormHistory > outputMessageHistory.size) {
                    currentNumberOfMessageFormHistory = 0
                }
                if (outputMessageHistory.isNotEmpty()) {
                    messageEditText.setText(
                        outputMessageHistory[currentNumberOfMessageFormHistory]
                    )
                    messageEditText.setSelection(outputMessageHistory[currentNumberOfMessageFormHistory].length)
                }
            }
        }
        // With reverseLayout, adapter position 0 is drawn at the bottom, which is why new messages
        // are inserted at index 0.
        chatRecycler.run {
            LinearLayoutManager(context).also {
                it.orientation = LinearLayoutManager.VERTICAL
                it.reverseLayout = true
            }.also{
                layoutManager = it
            }
            adapter = chatAdapter
        }
        sendButton.setOnClickListener {
            Utils.loadAnimation(it){
                messageEditText.text?.let { text ->
                    sendAndSaveMessage(text.toString())
                }
            }
        }
        // Only the IME send action is consumed; returning false lets the editor handle every other
        // action.
        messageEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                messageEditText.text?.let { text ->
                    sendAndSaveMessage(text.toString())
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * The chat button is only changed while the list is shown; when the list is hidden the button
     * stays as the hide animation left it, visible so the panel can be reopened.
     */
    fun setInputVisibility(isVisible: Boolean) {
        if (isRecyclerShowed) {
            chatButton.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        chatInputLayout.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onFocusDismiss() {
        setInputVisibility(false)
    }

    override fun isViewEnabled(): Boolean {
        return true
    }

    override fun onHide() {
        // Moves the whole view up by the recycler height so the message list slides off the top
        // while the button remains reachable.
        view.animate().translationY(-chatRecycler.layoutParams.height.toFloat())
            .setDuration(durationChatHide).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    chatButton.visibility = View.VISIBLE
                    isRecyclerShowed = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.requestLayout()
                    // Alpha is cleared only after the slide finishes, so the list stays visible
                    // while it moves.
                    chatRecycler.alpha = 0f
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })
            .start()
    }

    override fun onShow(data: Any, data1: Any, data2: Any, data3: Any, data4: Any, data5: Any) {
        view.animate().translationY(0f)
            .setDuration(durationChatHide).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    chatButton.visibility = View.GONE
                    // Alpha is restored at the start, the reverse of onHide, so the list is
                    // visible for the whole slide back in.
                    chatRecycler.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.requestLayout()
                    isRecyclerShowed = true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })
            .start()
    }

    override fun getCurrentMainView(): View? {
        return view
    }

    /**
     * Reapplies the line count while the input is hidden, and stores the keyboard height and
     * repositions only when the list is shown and a row has been measured.
     */
    fun onHeightChange(keyboardHeight: Int) {
        if(chatInputLayout.visibility == View.GONE){
            if(lineHeight != 0) {
                privateChangeRecyclerLines(lines)
            }
        }
        if(isRecyclerShowed) {
            if (lineHeight != 0) {
                this.keyboardHeight = keyboardHeight
                privateOnHeightChange()
            }
        }
    }

    /**
     * Example: keyboard 800 px, screen 2000 px, recycler 350 px, button 100 px gives 800 - 1650 +
     * 100 = -750, and adding 12 dp still leaves it negative, so no shift happens. A positive
     * result shifts the panel up by that amount. If there is no keyboard or the input is hidden,
     * the panel animates back to 0.
     */
    private fun privateOnHeightChange(){
        if(keyboardHeight != 0 && chatInputLayout.visibility != View.GONE) {
            val height =
                keyboardHeight - (view.context.applicationContext.resources.displayMetrics.heightPixels - chatRecycler.layoutParams.height) + chatButton.layoutParams.height
            val heightChat = height + dpToPx(view.context.applicationContext, 12f)
            if (heightChat > 0) {
                view.animateTranslationY(-heightChat)
            }
        } else {
            view.animateTranslationY(0f)
        }
    }

    private fun sendAndSaveMessage(message: String) {
        if (message.isNotEmpty()) {
            // Commands starting with '/' close the keyboard and the input row; other text keeps
            // the input open for the next message. Empty text is neither saved nor sent.
            if (message[0] == '/') {
                destroyKeyboard(view)
                setInputVisibility(false)
            }
            saveMessage(message)
            sendMessage(message)
        }
    }

    private fun saveMessage(message: String) {
        outputMessageHistory.add(message)
        // keep at most 20 sent messages
        if (outputMessageHistory.size == 21) {
            outputMessageHistory.removeAt(0)
        }
        messageEditText.setText("")
        // Resetting to -1 makes the next up press start again from the newest saved message.
        currentNumberOfMessageFormHistory = -1
    }

    fun setTranslationYByPercentage(percent: Int) {
        ru.belnevio.launcher.utils.setTranslationYByPercentage(view, percent)
    }

    fun setTranslationXByPercentage(percent: Int) {
        ru.belnevio.launcher.utils.setTranslationXByPercentage(view, percent)
    }

    fun addMessage(chatMessage: ChatMessage){
        Log.d("Message","Text->" + chatMessage.message + "|")
        // Items are stored newest-first because the layout is reversed. The list is flipped to
        // oldest-first so the oldest entry can be dropped and the new one appended, then flipped
        // back. The check runs before the append, so the list holds at most 301 messages. The
        // dropped oldest entry is the last adapter position.
        val newMessages = chatAdapter.items?.reversed()?.toMutableList() ?: mutableListOf()
        if (newMessages.size > 300) {
            newMessages.removeAt(0)
            chatAdapter.notifyItemRemoved(newMessages.size)
        }
        newMessages.add(chatMessage)
        if (newMessages.size == 2) {
            changeRecyclerLines(lines)
        }
        chatAdapter.setItems(newMessages.reversed())
        chatAdapter.notifyItemInserted(0)
        chatRecycler.isVerticalFadingEdgeEnabled = true
        chatRecycler.setFadingEdgeLength(lineHeight)
        chatRecycler.scrollToPosition(0)
    }

    /**
     * Clamps the percentage to 0..100 and returns the previous alpha as a percentage. For example,
     * 150 gives alpha 1, and 50 gives 0.5.
     */
    fun setVisibility(percent: Float): Float {
        val currentAlpha = view.alpha * 100f
        if (percent < 0f) {
            view.alpha = 0f
        } else if (percent > 100f) {
            view.alpha = 1f
        } else {
            view.alpha = percent / 100f
        }
        return currentAlpha
    }

    fun setChatMessageTextSize(size: Float) {
        // Sizes above 6.7 are clamped to 6.7, and any size up to 3 becomes 3.5 rather than 3. For
        // example, 2 gives 3.5 and 5 stays 5. Zero or negative sizes leave the current size
        // unchanged.
        if (size > 0f) {
            messageTextSize = when {
                size > 6.7f -> {
                    spToPx(view.context, 6.7f)
                }
                size <= 3f -> {
                    spToPx(view.context, 3.5f)
                }
                else -> {
                    spToPx(view.context, size)
                }
            }
            privateChangeRecyclerLines(lines)
            // A full rebind is needed because every visible row reads messageTextSize only while
            // it is being bound.
            chatAdapter.notifyDataSetChanged()
        }
    }

    fun changeRecyclerLines(lines: Int) {
        // For example, 20 gives 15, 1 gives 3, and 7 stays 7.
        this.lines = if(lines > 15){
            15
        } else {
            if(lines < 3) {
                3
            } else {
                lines
            }
        }
        privateChangeRecyclerLines(this.lines)
    }

    private fun privateChangeRecyclerLines(lines: Int) {
        // For example, lineHeight 40 with 7 lines gives a height of 280 px; while no row has been
        // measured the height is 0.
        with(chatRecycler.layoutParams) {
            height = lineHeight * lines
            chatRecycler.layoutParams = this
        }
        // Unlike privateOnHeightChange, this sets translationY directly without animating, and
        // resets it to 0 when the computed shift is not positive.
        if(keyboardHeight != 0 && chatInputLayout.visibility == View.VISIBLE && isRecyclerShowed) {
            val height =
                keyboardHeight - (view.context.applicationContext.resources.displayMetrics.heightPixels - chatRecycler.layoutParams.height) + chatButton.layoutParams.height
            val heightChat = height + dpToPx(view.context.applicationContext, 12f)
            view.translationY = if (heightChat > 0) {
                -heightChat
            } else {
                0f
            }
        }
    }

    fun changeShowTime(isVisible: Boolean) {
        showTime = isVisible
        // A full rebind lets each row add or drop its time container according to showTime.
        chatRecycler.adapter?.notifyDataSetChanged()
    }

    private fun chatAdapterDelegate(): AdapterDelegate<List<ChatMessage>> {
        return adapterDelegate<ChatMessage, ChatMessage>(R.layout.samp_chat_message_item) {
            val timeContainer: FrameLayout = findViewById(R.id.time_container)
            val timeText: TextView = findViewById(R.id.time_text)
            val timeOutlineText: OutlineTextView = findViewById(R.id.time_outline_text)
            val messageContainer: FrameLayout = findViewById(R.id.message_container)
            val messageText: TextView = findViewById(R.id.message_text)
            val messageOutlineText: OutlineTextView = findViewById(R.id.message_outline_text)
            bind {
                // Rows are recycled, so both containers are detached first and re-added in order.
                // This puts the time before the message and leaves the time out when showTime is
                // false.
                val parent = itemView as ViewGroup
                parent.setOnClickListener {
                    // Tapping any message opens the input row, but only while the list is shown.
                    if (isRecyclerShowed) {
                        setInputVisibility(true)
                    }
                }
                if (parent.indexOfChild(timeContainer) != -1) {
                    parent.removeView(timeContainer)
                }
                if (parent.indexOfChild(messageContainer) != -1) {
                    parent.removeView(messageContainer)
                }
                if (showTime) {
                    if (parent.indexOfChild(timeContainer) == -1) {
                        parent.addView(timeContainer)
                    }
                    with(timeText) {
                        text = item.time
                        textSize = messageTextSize
                    }
                    with(timeOutlineText) {
                        text = item.time
                        textSize = messageTextSize
                    }
                } else {
                    if (parent.indexOfChild(timeContainer) != -1) {
                        parent.removeView(timeContainer)
                    }
                }
                parent.addView(messageContainer)
                // The item colour is converted by convertToABGRFormat and prefixed to the text,
                // passed through GUIManager.transformColorsChat, then parsed as legacy-mode HTML.
                // The outline copy receives plain text without the spans.
                val lMessage = HtmlCompat.fromHtml(
                    GUIManager.transformColorsChat(
                        convertToABGRFormat(item.color) + item.message
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                with(messageText) {
                    text = lMessage
                    textSize = messageTextSize
                }
                with(messageOutlineText) {
                    text = lMessage.toString()
                    textSize = messageTextSize
                }
                // Each bind overwrites lineHeight with this row's line height and adds the row's
                // current height to itemsHeight.
                lineHeight = messageText.lineHeight
                itemsHeight += parent.height
            }
        }
    }

    /**
     * Duration in milliseconds shared by the hide and show slide animations.
     */
    private val durationChatHide: Long = 200

}
