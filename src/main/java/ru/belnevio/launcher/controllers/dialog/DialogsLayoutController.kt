/*
 * Shows a dialog inside an existing layout and reports the user's choice. The constructor makes
 * the panel visible and sets its width from the dialog type. It then wires the buttons and the
 * keyboard Send action, and builds one of three variants: a message box (type 0), text input
 * (types 1 and 3, with 3 masked at first), or a selectable list (all other types, where type 5
 * adds a header row). Rows and buttons send results through sendResultDialog. Its destroy call
 * hides the keyboard, removes the generated views, hides the panel and only then calls the
 * listener.
 */
package ru.belnevio.launcher.controllers.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.belnevio.mobile.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telbenia.uidragon.ui.DialogsUIBinding
import com.meldarex.gui.gui_controller.GUIView
import java.util.concurrent.Executors
import ru.belnevio.launcher.utils.attachButtonAnimation

class DialogsLayoutController(
    private val activity: AppCompatActivity, renderRoot: ViewGroup,
    val dialogType: Int, title: String, description: String,
    buttonConfirmText: String, buttonDismissText: String,
    guiView: GUIView, private val listener: DialogsListener
) {

    companion object {

        // Text is split on {RRGGBB} tags; each tag colours the text that follows it
        fun generateSpannableString(text: String): SpannableStringBuilder {
            val ssb = SpannableStringBuilder()
            // Splitting on both braces gives pieces such as "A{00FF00}BC" -> ["A", "00FF00",
            // "BC"]. The result is "A" in white, then "BC" in green. Empty pieces between adjacent
            // braces are skipped.
            val pieces = text.split(Regex("[\\{\\}]"))
            var currentColor = Color.WHITE
            var lastStop = 0

            // Colours only the newly appended range, from lastStop to the end, then moves lastStop
            // forward so spans never overlap.
            fun parseSpan(piece: String) {
                ssb.append(piece)
                ssb.setSpan(
                    ForegroundColorSpan(currentColor),
                    lastStop,
                    ssb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                lastStop = ssb.length
            }

            for (piece in pieces) {
                if (piece.isEmpty()) continue

                // Only six-character pieces are tried as colours. A six-character word that is not
                // hex, such as "Hello!", makes parseColor throw and is shown as text. One that
                // does parse as hex is used as a colour and is not shown.
                if (piece.length == 6) {
                    try {
                        currentColor = Color.parseColor("#$piece")
                    } catch (ex: Exception) {
                        parseSpan(piece)
                    }
                } else {
                    parseSpan(piece)
                }
            }
            return ssb
        }
    }


    /**
     * renderRoot must contain a view with id ui_dialog_layout; the whole controller draws into
     * that shared view.
     */
    private val binding = DialogsUIBinding(
        renderRoot.findViewById(R.id.ui_dialog_layout)
    )

    /**
     * Index into stringItems and itemsInListPanel; -1 means no row is selected.
     */
    private var lastSelectedItem = -1
    private var itemsInListPanel: ArrayList<DialogsItemListObject> = arrayListOf()

    private val description: String
    private var stringItems: List<String> = arrayListOf()

    var isEnabled: Boolean

    init {
        isEnabled = true
        this.description = description

        binding.root.visibility = View.VISIBLE
        guiView.cursorWasRequested()
        guiView.destroyKeyboard()

        val displayMetrics = DisplayMetrics()
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)

        binding.root.translationY = 0f
        // Types 0 and 2 use 35% of the screen width and types 1 and 3 use 40%. Other types size by
        // the column count: 1 column gives 35%, 2 give 40%, and more give 65%. For example, a type
        // 1 dialog on a 1080px screen is 432px wide.
        var dialogWidth = when (dialogType) {
            0, 2 -> 0.35f
            1, 3 -> 0.4f
            else -> {
                when (getColumnsFromDescription()) {
                    1 -> 0.35f
                    2 -> 0.4f
                    else -> 0.65f
                }
            }
        }

        (binding.root.layoutParams)!!.width = (displayMetrics.widthPixels * dialogWidth).toInt()

        renderRoot.setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent? ->
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                // The keyboard is hidden on a one-shot executor. shutdown still lets the queued
                // task run. The listener returns false, so the touch still reaches other handlers.
                val ex = Executors.newSingleThreadExecutor()
                ex.execute(Runnable {
                    try {
                        val imm =
                            activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager

                        imm.hideSoftInputFromWindow(
                            activity.currentFocus?.windowToken,
                            0
                        )
                    } catch (ex: Exception) {
                        Log.e("AndroidRuntime", "destroyKeyboard: ", ex)
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                })
                ex.shutdown()
            }
            false
        })

        binding.titleDialog.setText(generateSpannableString(title))

        binding.inputEditText.text.clear()

        // A single listener serves both buttons; only the submit button counts as confirm, and
        // anything else counts as cancel.
        val dialogButtonsListener = View.OnClickListener {
            this@DialogsLayoutController.sendResultDialog(it === binding.submitBtn)
        }

        // The keyboard's Send action submits the same way as the confirm button.
        binding.inputEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                this.sendResultDialog(true)
                return@OnEditorActionListener true
            }
            false
        })

        binding.submitBtn.text = buttonConfirmText
        binding.submitBtn.attachButtonAnimation(dialogButtonsListener)
        binding.cancelBtn.text = buttonDismissText
        binding.cancelBtn.attachButtonAnimation(dialogButtonsListener)


        when (dialogType) {
            0 -> buildMsgBoxType()
            1, 3 -> buildInputType()
            else -> buildListType()
        }

        // List types use the description as row data, so it is shown as text only for the message
        // box and input types.
        if (dialogType == 0 || dialogType == 1 || dialogType == 3) {
            binding.descriptionText.setText(description)
        }

        isEnabled = true
    }

    /**
     * Converts using the display density; at density 2.0, 10dp gives 20px.
     */
    private fun dpToPX(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, this.activity.getResources().getDisplayMetrics()
        ).toInt()
    }

    private fun dpToPx(dp: Float): Int {
        return dpToPX(dp)
    }


    private fun sendResultDialog(isSubmit: Boolean) {
        // Type 5 lists start with a header row, so the reported index is shifted by one
        val resIndex = if (this.dialogType == 5 && this.lastSelectedItem > 0) {
            this.lastSelectedItem - 1
        } else this.lastSelectedItem

        // For list types the text is the raw line of the selected row, looked up with the
        // unshifted index. For example, choosing row 3 in a type 5 list reports index 2 and the
        // text of stringItems[3]. With no selection or an out-of-range index, the text is empty.
        val enteredText: String = when (this.dialogType) {
            1, 3 -> binding.inputEditText.text.toString()
            2, 4, 5 -> if (this.lastSelectedItem < 0) ""
            else if (this.lastSelectedItem >= this.stringItems.size) "" else this.stringItems.get(
                this.lastSelectedItem
            )
            else -> ""
        }

        // The listener runs only after the dialog is hidden and reset, so it can safely open
        // another dialog on the same layout.
        this.destroy {
            // The button id is 1 for submit and 0 for cancel; the text is always empty on cancel.
            listener.onDialogResult(
                if (isSubmit) 1 else 0,
                resIndex,
                if (isSubmit) enteredText else ""
            )
        }
    }


    /**
     * Counts the tab-separated cells on the first line. For example, "Name\tLevel\tScore" gives 3
     * columns and therefore a 65% width.
     */
    private fun getColumnsFromDescription(): Int {
        val row = this.description.split("\n")
        return if (row.isEmpty()) 4 else row.get(0).split("\t").size
    }


    /**
     * Undoes the size and visibility changes made by buildMsgBoxType and buildListType, and
     * removes the generated containers found by their tags. This leaves the shared layout in its
     * default state for the next dialog.
     */
    private fun restoreDialog() {
        binding.inputEditText.visibility = View.VISIBLE
        binding.inputContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        binding.cancelBtn.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.cancelBtn.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        binding.descriptionText.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.descriptionText.minimumHeight = dpToPX(200f)
        binding.inputContainer.visibility = View.VISIBLE

        val titleLinearLayout: LinearLayout? =
            binding.dialogVisibleContainer.findViewWithTag("titleLinearLayout")
        if (titleLinearLayout != null) {
            removeAllChildren(titleLinearLayout)
            binding.dialogVisibleContainer.removeView(titleLinearLayout)
        }

        val listLinearLayout: LinearLayout? =
            binding.containerDescriptionList.findViewWithTag("listLinearLayout")
        if (listLinearLayout != null) {
            removeAllChildren(listLinearLayout)
            binding.containerDescriptionList.removeView(listLinearLayout)
        }


    }

    /**
     * Collapses the input area and the cancel button to zero size, so only the confirm button and
     * the description remain.
     */
    private fun buildMsgBoxType() {
        binding.inputContainer.visibility = View.INVISIBLE
        binding.cancelBtn.layoutParams.width = 0
        binding.cancelBtn.layoutParams.height = 0
        binding.inputContainer.layoutParams.height = 0
    }

    private fun buildInputType() {

        // Type 3 starts masked with the vis_off icon; type 1 starts as plain text.
        binding.inputEditText.transformationMethod = if (dialogType == 3) {
            binding.passwordSwitcher.setImageResource(R.drawable.ic_dialogs_vis_off)
            PasswordTransformationMethod.getInstance()
        } else {
            null
        }

        // The captured local keeps the mask state across clicks; each toggle swaps the icon and
        // puts the cursor back at the end of the text.
        var inputIsPassword = dialogType == 3
        binding.passwordSwitcher.setOnClickListener {
            val editText = binding.inputEditText
            if (!inputIsPassword) {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                inputIsPassword = true
                editText.setSelection(editText.text.length)
                binding.passwordSwitcher.setImageResource(R.drawable.ic_dialogs_vis_off)
            } else {
                editText.transformationMethod = null
                editText.setSelection(editText.text.length)
                inputIsPassword = false
                binding.passwordSwitcher.setImageResource(R.drawable.ic_dialogs_vis_on)
            }
        }
    }

    private fun buildListType() {
        binding.inputContainer.visibility = View.INVISIBLE
        binding.inputContainer.layoutParams.height = 0
        val paddingPx = dpToPX(10f)

        binding.descriptionText.layoutParams.height = 0
        binding.descriptionText.minimumHeight = 0

        val containerItemsList = LinearLayout(activity)
        containerItemsList.orientation = LinearLayout.VERTICAL
        containerItemsList.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        containerItemsList.setPadding(paddingPx, 0, paddingPx, 0)
        // The tag lets restoreDialog find and remove this container later.
        containerItemsList.tag = "listLinearLayout"
        binding.containerDescriptionList.addView(containerItemsList)


        // Each line of the description becomes one list row.
        this.stringItems = description.split("\n")

        // The header for type 5 is built from the tab cells of the first line. It is inserted at
        // child index 1 of the visible container, with a weight of 1 for the first column and 0.9
        // for the rest.
        if (dialogType == 5) {
            val containerItems = LinearLayout(activity)
            val marginInPTop: Int = dpToPx(8f)
            val params: ViewGroup.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val itemMargin: Int = dpToPx(15f)
            (params as LinearLayout.LayoutParams)
                .setMargins(0, marginInPTop * 2, 0, 0)

            containerItems.setPadding(itemMargin, 0, itemMargin, 0)
            containerItems.tag = "titleLinearLayout"
            containerItems.layoutParams = params
            binding.dialogVisibleContainer.addView(containerItems, 1)

            val items: Array<String> =
                stringItems[0].split("\t").toTypedArray()
            for (i in items.indices) {
                val itemTextView = TextView(activity)
                val params2 =
                    LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                params2.gravity = Gravity.CENTER_VERTICAL
                params2.weight = if (i == 0) 1f else 0.9f
                itemTextView.layoutParams = params2
                itemTextView.setTextColor(Color.argb(178, 255, 255, 255))
                itemTextView.typeface =
                    ResourcesCompat.getFont(itemTextView.context, R.font.gilroy_medium)
                itemTextView.text = generateSpannableString(items[i])
                containerItems.addView(itemTextView)
                itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                itemTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            }
        }

        for (i in 0 until stringItems.size) {
            val item = DialogsItemListObject(
                i, dialogType, containerItemsList, activity, stringItems.get(i),
                object : DialogsItemListListener {
                    override fun onItemSelected(id: Int, enter: Boolean, itemView: View?) {
                        // When the selection moves to a different row, the previous row's selector
                        // is cleared on the UI thread.
                        if (lastSelectedItem != -1 && lastSelectedItem != id) {
                            activity.runOnUiThread(Runnable {
                                itemsInListPanel.get(lastSelectedItem).dropSelector()
                            })

                        }
                        lastSelectedItem = id

                        // An entered row submits immediately with that row's index.
                        if (enter) {
                            sendResultDialog(true)
                        }
                    }
                })
            // The header line of type 5 gets no view. Each built row resets the default selection
            // to the first data row: 1 for type 5, 0 otherwise.
            if (dialogType != 5 || i != 0) {
                activity.runOnUiThread(Runnable {
                    lastSelectedItem = if (dialogType == 5) 1 else 0
                    item.buildView()
                })
            }
            // Every line is added, including the header, so positions in itemsInListPanel match
            // the line indices.
            itemsInListPanel.add(item)
        }
    }

    val dialogView: View
        get() = binding.dialogVisibleContainer

    val rootView: View
        get() = binding.root


    /**
     * Removes children from last to first so the remaining indices stay valid, emptying nested
     * groups first.
     */
    private fun removeAllChildren(viewGroup: ViewGroup) {
        for (i in viewGroup.getChildCount() - 1 downTo 0) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                removeAllChildren(child)
            }
            viewGroup.removeViewAt(i)
        }
    }


    /**
     * The optional callback runs last, after the keyboard is hidden, focus is cleared, isEnabled
     * is false and the layout is reset and hidden.
     */
    fun destroy(run: Runnable? = null) {
        val imm = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.inputEditText.windowToken, 0)
        binding.inputEditText.clearFocus()
        isEnabled = false
        restoreDialog()

        binding.root.visibility = View.INVISIBLE
        run?.run()
    }
}
