/*
 * A text view whose glyphs are painted with a vertical two-colour linear gradient running from its
 * top edge to its bottom edge.
 */
package ru.belnevio.launcher.utils.custom_views

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class OrangeGradientTextView : AppCompatTextView {
    constructor(context: Context?) : super(context!!, null, -1)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs, -1)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The shader is rebuilt only when the layout bounds change, so the gradient follows the
        // current height; CLAMP keeps the end colours beyond that range.
        if(changed){
            paint.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    this.height.toFloat(),
                    Color.parseColor("#EF941D"),
                    Color.parseColor("#FFD520"),
                    Shader.TileMode.CLAMP
            )
        }
    }
}
