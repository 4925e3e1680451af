package com.dorritix.mybddui.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Keeps its image's width:height proportion: with a known width, the height follows the
 * drawable's intrinsic aspect ratio.
 */
class ProportionImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val d = drawable ?: return
        val width = measuredWidth
        if (width > 0 && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            setMeasuredDimension(width, width * d.intrinsicHeight / d.intrinsicWidth)
        }
    }
}
