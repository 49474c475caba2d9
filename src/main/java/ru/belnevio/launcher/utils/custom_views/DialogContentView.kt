/*
 * Draws a rounded dialog panel as the background of a ConstraintLayout by painting into a private
 * ARGB bitmap and copying it onto the view canvas. onSizeChanged must run before onDraw, because
 * it allocates the bitmap and its canvas and places the lower glow. onDraw wipes the bitmap, fills
 * the rounded body, strokes its edge, adds blurred glows at the top-left corner and below the
 * bottom-right corner, then erases everything outside the rounded outline.
 */
package ru.belnevio.launcher.utils.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class DialogContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private lateinit var bitmap : Bitmap

    private lateinit var bitmapCanvas : Canvas

    init {
        // ViewGroups skip onDraw unless this flag is cleared, so without it no panel would appear.
        setWillNotDraw(false)
    }

    private val dialogRect = RectF()

    private val clearPaint : Paint = Paint().apply {
        color = ContextCompat.getColor(context, android.R.color.transparent)
        this.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        this.isAntiAlias = true
    }

    private val clearPath : Path = Path()

    private val backgroundPaint : Paint = Paint().apply {
        color = Color.parseColor("#e3282625")
    }

    private val edgePaint : Paint = Paint().apply {
        color = Color.parseColor("#40ffffff")
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }

    private val blurPaint : Paint = Paint().apply {
        color = Color.parseColor("#FF6A3A")
    }

    private val halfBlurFilter = BlurMaskFilter(250f, BlurMaskFilter.Blur.NORMAL)

    private val fullBlurFilter = BlurMaskFilter(500f, BlurMaskFilter.Blur.NORMAL)

    private val topLeftPoint = PointF()

    private val bottomRightPoint = PointF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        bitmapCanvas = Canvas(bitmap)

        bottomRightPoint.apply {
            x = width.toFloat()
            // For a 400 by 200 view, the lower glow centre is (400, 260): on the right edge and 60
            // px below the bottom. topLeftPoint is never moved and stays at (0, 0).
            y = height + 60f
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The bitmap is reused every frame, so it is wiped first; otherwise translucent fills
        // would pile up over earlier frames.
        bitmap.eraseColor(Color.TRANSPARENT)

        dialogRect.set(0f, 0f, this.width.toFloat(), this.height.toFloat())

        clearPath.apply {
            reset()
            addRoundRect(dialogRect, 25f, 25f, Path.Direction.CW) // цель для флага EVEN_ODD
            addRect(dialogRect, Path.Direction.CCW) // цель для флага EVEN_ODD
        }

        bitmapCanvas.drawRoundRect(dialogRect, 25f, 25f, backgroundPaint)

        // The rect is inset by half the 1 px stroke so the centred stroke stays inside the bitmap,
        // e.g. spanning 0.5 to 399.5 across a 400 px width.
        dialogRect.set(edgePaint.strokeWidth / 2f, edgePaint.strokeWidth / 2f, this.width - (edgePaint.strokeWidth / 2f), this.height - (edgePaint.strokeWidth / 2f))
        bitmapCanvas.drawRoundRect(dialogRect, 25f, 25f, edgePaint)

        // blurPaint is shared, so its mask filter is set just before each circle. Each glow is a
        // 60 px circle with a 250 blur under a 107 px circle with a 500 blur.
        blurPaint.maskFilter = halfBlurFilter
        bitmapCanvas.drawCircle(bottomRightPoint.x, bottomRightPoint.y, 60f, blurPaint)

        blurPaint.maskFilter = fullBlurFilter
        bitmapCanvas.drawCircle(bottomRightPoint.x, bottomRightPoint.y, 107f, blurPaint)

        blurPaint.maskFilter = halfBlurFilter
        bitmapCanvas.drawCircle(topLeftPoint.x, topLeftPoint.y, 60f, blurPaint)

        blurPaint.maskFilter = fullBlurFilter
        bitmapCanvas.drawCircle(topLeftPoint.x, topLeftPoint.y, 107f, blurPaint)

        // отнимает clearPath
        clearPath.fillType = Path.FillType.EVEN_ODD
        // Under EVEN_ODD, the area inside the rounded rect lies within both contours and stays
        // unfilled. CLEAR therefore removes only the corners beyond the 25 px radius, in this
        // bitmap alone.
        bitmapCanvas.drawPath(clearPath, clearPaint)

        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }
}
