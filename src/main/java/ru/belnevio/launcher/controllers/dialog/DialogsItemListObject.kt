/*
 * Builds one selectable row of a dialog list from a tab-separated string and appends it to the
 * given LinearLayout. Two or more columns become a horizontal row of weighted TextViews, and a
 * single column becomes one TextView. A tap highlights the row and passes the id and the previous
 * selected state to the listener. The owner clears the highlight with dropSelector. The row whose
 * id equals selectedDefault starts out highlighted.
 */
package ru.belnevio.launcher.controllers.dialog

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belnevio.mobile.R
import ru.belnevio.launcher.utils.dpToPx

class DialogsItemListObject(private val id: Int, private val dialogType: Int, private val rootLinear: LinearLayout, private val activity: AppCompatActivity, val data: String, private val listener: DialogsItemListListener) {
    private var view: View? = null
    private var selected = false
    /**
     * Dialog type 5 preselects id 1 and every other type preselects id 0; e.g. type 5 with id 1
     * starts highlighted.
     */
    private val selectedDefault = if(dialogType == 5) 1 else 0

    /**
     * A string with no tab gives one column, which takes the single-TextView branch of buildView.
     */
    private val columns = data.split("\t").toTypedArray()


    /**
     * The listener receives selected from before this tap, so an unselected row reports false and
     * then true on later taps until dropSelector resets it.
     */
    private val onClickListener = View.OnClickListener { v ->
        v.background = ContextCompat.getDrawable(activity, R.drawable.ui_dialog_background_selectred)
        listener.onItemSelected(id, selected, view)
        selected = true
    }

    /**
     * view stays null until buildView runs, so calling this earlier only clears the flag.
     */
    fun dropSelector() {
        selected = false
        view?.background = ContextCompat.getDrawable(activity, R.drawable.ui_dialog_background_edittext)
    }

    fun buildView() {
        // Two or more columns build a horizontal container with one TextView per column.
        if (columns.isNotEmpty() && columns.size > 1) {
            val containerItems = LinearLayout(activity)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            val top = dpToPx(activity, 8f).toInt()
            val padding = dpToPx(activity, 15f).toInt()
            // The 8dp bottom margin separates rows, while the padding is 15dp at the sides and 8dp
            // at the top and bottom.
            params.setMargins(0, 0, 0, top)

            containerItems.setPadding(padding, top, padding, top)
            containerItems.layoutParams = params

            // The preselected item starts highlighted with selected set, so its first tap reports
            // status true.
            containerItems.background = if(id == selectedDefault) {
                selected = true
                ContextCompat.getDrawable(activity, R.drawable.ui_dialog_background_selectred)
            }
            else
                ContextCompat.getDrawable(activity, R.drawable.ui_dialog_background_edittext)

            containerItems.setOnClickListener(onClickListener)
            rootLinear.addView(containerItems)
            //Set Weight
            for (i in columns.indices) {
                val columnString = columns[i]
                val textView = TextView(activity)
                val textViewParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                textViewParams.gravity = Gravity.CENTER_VERTICAL
                // Columns have zero width and share space by weight, e.g. with three columns the
                // first gets 1.0/2.8, about 36%, before the last column's minimum width applies.
                textViewParams.weight = if(i == 0) 1.0f else 0.9f
                textView.layoutParams = textViewParams
                textView.setTextColor(activity.getColor(R.color.white))
                textView.typeface = ResourcesCompat.getFont(textView.context, R.font.gilroy_medium)
                textView.text = DialogsLayoutController.generateSpannableString(columnString)
                containerItems.addView(textView)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                // The first column keeps default alignment, middle columns are centered, and the
                // last is end-aligned with a 200-pixel minimum width.
                if (i != 0) {
                    if (i == columns.size - 1) {
                        textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                        textView.minWidth = 200
                    } else
                        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            }
            // Stored so dropSelector can reset this row's background later.
            view = containerItems
        } else {
            // A single column becomes one full-width TextView with the same padding, margin, font
            // and preselection rules.
            val containerItems = TextView(activity)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            val top = dpToPx(activity, 8f).toInt()
            val padding = dpToPx(activity, 15f).toInt()
            params.setMargins(0, 0, 0, top)

            containerItems.setPadding(padding, top, padding, top)
            containerItems.layoutParams = params

            containerItems.background = if(id == selectedDefault) {
                selected = true
                ContextCompat.getDrawable(activity, R.drawable.ui_dialog_background_selectred)
            }
            else
                ContextCompat.getDrawable(activity, R.drawable.ui_dialog_background_edittext)

            containerItems.setTextColor(activity.getColor(R.color.white))
            containerItems.typeface = ResourcesCompat.getFont(containerItems.context, R.font.gilroy_medium)
            containerItems.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            containerItems.text = DialogsLayoutController.generateSpannableString(columns[0])
            rootLinear.addView(containerItems)

            containerItems.setOnClickListener(onClickListener)
            view = containerItems
        }
    }
}
