/*
 * A text view that draws its text as a stroked outline, with colour and width taken from the
 * OutlineTextView styleable attributes or set through the setters. Around the superclass draw,
 * onDraw switches the paint to stroke mode and the text colour to the outline colour. The
 * invalidate override drops the redraw requests that these colour changes cause.
 */
package ru.belnevio.launcher.utils.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import com.belnevio.mobile.R

class OutlineTextView : AppCompatTextView {
    private var outlineColor = 0

    /**
     * Outline width in pixels.
     */
    private var outlineWidth = 0f

    /**
     * Identifies whether the text view is being drawn.
     */
    private var isDrawing = false

    /**
     * This is still 0 when the constructor body reads it, so both the attribute default and the
     * no-attribute case give a zero-width outline.
     */
    private var defaultOutlineWidth = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.OutlineTextView)
            outlineColor = a.getColor(R.styleable.OutlineTextView_outlineColor, Color.BLACK)
            outlineWidth = a.getDimension(R.styleable.OutlineTextView_outlineWidth, defaultOutlineWidth)
            a.recycle()
        } else {
            outlineColor = Color.BLACK
            outlineWidth = defaultOutlineWidth
        }
        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, since getDimension
        // already gives pixels.
        setOutlineWidth(TypedValue.COMPLEX_UNIT_PX, outlineWidth)
    }

    fun setOutlineColor(color: Int) {
        outlineColor = color
    }

    fun setOutlineWidth(unit: Int, width: Float) {
        // The width is converted to pixels using the display metrics, e.g. 2 with COMPLEX_UNIT_DIP
        // at density 2.5 gives 5. Neither setter redraws the view.
        outlineWidth = TypedValue.applyDimension(unit, width, context.resources.displayMetrics)
    }

    override fun invalidate() {
        if (isDrawing) {
            // Don't invalidate during text drawing.
            return
        }
        super.invalidate()
    }

    /**
     * The text is drawn as a stroke of outlineWidth in outlineColor (black unless set), then the
     * caller's text colour is put back.
     */
    override fun onDraw(canvas: Canvas) {
        isDrawing = true
        // The colour is captured before setTextColor replaces it, so it can be put back after
        // drawing.
        val currentTextColor = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = outlineWidth
        paint.color = outlineColor
        setTextColor(outlineColor)
        super.onDraw(canvas)
        setTextColor(currentTextColor)
        isDrawing = false
    }
}
