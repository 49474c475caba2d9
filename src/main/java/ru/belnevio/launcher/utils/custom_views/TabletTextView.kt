/*
 * Draws text as a table: newlines separate rows, tabs separate columns, and {RRGGBB} codes recolor
 * the text after them. setText waits for the next global layout, when the width is known, and
 * builds one DrawHandler per row. Each DrawHandler splits its row into DrawableItem columns, sizes
 * each by its share of the row's visible characters and builds each StaticLayout once. onDraw
 * stacks the rows and sets the view's minimum height to their total height.
 */
package ru.belnevio.launcher.utils.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.withTranslation
import androidx.core.text.HtmlCompat
import com.belnevio.mobile.R
import ru.belnevio.launcher.utils.dpToPx

class TabletTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * This paint is passed to every column's StaticLayout: white, 9sp scaled by the display
     * metrics, in the bundled medium font.
     */
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.white)
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            9F,
            resources.displayMetrics
        )
        typeface = ResourcesCompat.getFont(context, R.font.gilroy_medium)
    }

    /**
     * Vertical gap in pixels above every row except the first.
     */
    private val dp2 = dpToPx(context, 2f)
    private val dpSpacer = dpToPx(context, 10f).toInt()
    /**
     * Stays -1 until setText's layout callback runs, and onDraw draws nothing while it does.
     */
    private var viewWidth = -1
    private var viewHeight = -1
    private var maxHeightView = 0

    var textSpanned = ""
    private var drawers: ArrayList<DrawHandler>? = null


    /**
     * Runs of tabs collapse into one, so repeated tabs do not create empty columns. Each call adds
     * its own listener, which removes itself after the first global layout and rebuilds every row
     * at the width the view has then.
     */
    fun setText(input: String) {
        val txt = input.replace("\\t+".toRegex(), "\t")
        this.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                textSpanned = txt
                viewWidth = width
                viewHeight = height
                drawers = ArrayList()
                // Each line is a row, each tab-separated part of it a column
                val textSp = textSpanned.split("\n")
                for (i in textSp.indices) {
                    drawers!!.add(
                        DrawHandler(
                            textSp[i],
                            paint,
                            this@TabletTextView.width,
                            visibleLength(textSp[i])
                        )
                    )
                }
            }

            // Counts characters other than newlines, tabs and braced six-hex-digit codes, so
            // "{FF0000}Ab\tC" counts 3. This total divides every column width in the row.
            private fun visibleLength(text: String): Int {
                return text.replace("\n", "")
                    .replace("\t", "").replace("\\{([A-Fa-f0-9]{6})\\}".toRegex(), "").length
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val margin = dp2.toInt()
        if (viewWidth == -1) return
        maxHeightView = 0
        for (d in drawers?.indices ?: listOf()) {
            val marginVertical: Int = if (d == 0) 0 else margin

            var maxHeightRow = 0
            for (i in drawers!![d].columns.indices) {
                val item = drawers!![d].columns[i]
                val x: Float = item.x.toFloat()
                // maxHeightView grows only by each finished row's tallest column, and rows after
                // the first are drawn dp2 below that running total.
                val y = (maxHeightView + marginVertical).toFloat()
                canvas.withTranslation(x, y) {
                    item.staticLayout.draw(this)
                }

                if (item.height > maxHeightRow) maxHeightRow = item.height
            }

            // An empty row still takes up vertical space
            if (drawers!![d].columns.size == 0) {
                maxHeightRow = dpSpacer
            }

            maxHeightView += maxHeightRow
        }

        // The drawn height becomes the minimum height, and a layout pass is requested so the
        // view's height can follow the table.
        minimumHeight = maxHeightView
        this.requestLayout()
    }

    /**
     * usedWidth adds up column widths from left to right, so each column's x is the sum of the
     * widths before it.
     */
    class DrawHandler(
        input: String,
        textPaint: TextPaint,
        viewWidth: Int,
        textAllSize: Int,
    ) {
        class DrawableItem(
            columns: Int,
            positionInCol: Int,
            viewWidth: Int,
            spanned: Spanned,
            paint: TextPaint,
            textAllSize: Int,
            drawHandler: DrawHandler,
            textCount: Int
        ) {
            var x = 0
            private val staticLayoutBuilder: StaticLayout.Builder
            val staticLayout: StaticLayout
            var height = 0

            init {
                // Column width is proportional to its share of the row's visible text
                val columnWidth = (viewWidth - 10) * textCount / textAllSize
                staticLayoutBuilder = StaticLayout.Builder.obtain(
                    /* source = */ spanned,
                    /* start = */ 0,
                    /* end = */ spanned.length,
                    /* paint = */ paint,
                    /* width = */ columnWidth
                )

                // Example: width 310 and row "Name\tValue" give textAllSize 9. Integer division
                // then gives "Name" 300*4/9 = 133 px at x 0 and "Value" 300*5/9 = 166 px at x 133.
                x = drawHandler.usedWidth
                drawHandler.usedWidth += columnWidth

                // Alignment uses the row's full column count, empty columns included, and this
                // column's index. A lone column is centered. The last of two, three or four
                // columns is aligned opposite. The middle columns of three or four are centered.
                // All other cases keep the builder's normal alignment.
                if (columns == 1) {
                    staticLayoutBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER)
                } else if (columns == 2 && positionInCol == 1) {
                    staticLayoutBuilder.setAlignment(Layout.Alignment.ALIGN_OPPOSITE)
                } else if (columns == 3) {
                    when (positionInCol) {
                        1 -> staticLayoutBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER)
                        2 -> staticLayoutBuilder.setAlignment(Layout.Alignment.ALIGN_OPPOSITE)
                    }
                } else if (columns == 4) {
                    when (positionInCol) {
                        1, 2 -> staticLayoutBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER)
                        3 -> staticLayoutBuilder.setAlignment(Layout.Alignment.ALIGN_OPPOSITE)
                    }
                }

                staticLayout = staticLayoutBuilder.build()
                height = staticLayout.height
            }
        }

        /**
         * This is the listener's count, so the column counts add up to the row's textAllSize.
         */
        private fun visibleLength(text: String): Int {
            return text.replace("\n", "")
                .replace("\t", "").replace("\\{([A-Fa-f0-9]{6})\\}".toRegex(), "").length
        }

        var columns = ArrayList<DrawableItem>()

        var usedWidth = 0

        init {
            val col = input.split("\t")
            for (i in col.indices) {
                val textSize = visibleLength(col[i])
                // A blank column gets no layout and no width, but it still counts in col.size and
                // shifts positionInCol. Since textAllSize is the sum of the column counts, any
                // column that is built has a nonzero divisor.
                if (textSize == 0) continue

                // {RRGGBB} color codes become HTML font tags
                val thisCol = col[i].replace("\\{([A-Fa-f0-9]{6})\\}".toRegex()) {
                    "</font><font color=\"#${it.groupValues[1]}\">"
                }

                // Each color code closes the previous font run and opens a new one. Compact mode
                // then reads the column as HTML, so its tags and entities are interpreted, not
                // drawn.
                val thisColHtmlSpan = HtmlCompat.fromHtml(thisCol, HtmlCompat.FROM_HTML_MODE_COMPACT)

                columns.add(
                    DrawableItem(
                        columns = col.size,
                        positionInCol = i,
                        viewWidth = viewWidth,
                        spanned = thisColHtmlSpan,
                        paint = textPaint,
                        textAllSize = textAllSize,
                        drawHandler = this,
                        textCount = visibleLength(col[i])
                    )
                )
            }
        }
    }
}
