/*
 * A text view that turns off font padding and wraps every text it receives in a span that tightens
 * each line's ascent and descent toward the measured glyph bounds. Text passed to setText is
 * copied into a SpannableStringBuilder, and a LineHeightSpan is attached over its whole length.
 * The layout then calls chooseHeight for each line, and that method rewrites the font metrics it
 * is handed.
 */
package com.dorritix.mybddui.ui.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.abs

class ExcludeFontPaddingTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // With padding off, the line box comes only from the font metrics that the span rewrites.
        this.includeFontPadding = false;
    }
    /**
     * Every text set on the view goes through getCustomText, so the span is attached each time; a
     * null text passes through as null.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(getCustomText(text), type)
    }

    private fun getCustomText(text: CharSequence?): SpannableStringBuilder? {
        if (text == null) return null
        val spanned = SpannableStringBuilder(text)
        val custom: LineHeightSpan = object : LineHeightSpan {
            override fun chooseHeight(
                text: CharSequence,
                start: Int,
                end: Int,
                spanstartv: Int,
                lineHeight: Int,
                fm: Paint.FontMetricsInt
            ) {
                //找到最大的内容
                var bound = Rect()
                // Bounds are measured over the whole text handed to chooseHeight with the view's
                // paint, so every line is fitted against the same rectangle.
                paint.getTextBounds(text.toString(),0,text.length,bound);
                val originDescent = fm.descent
                val originAscent = fm.ascent
                val originHeight = originDescent - originAscent
                val maxDescent = textSize.toInt()
                val maxAscent = (bound.bottom - bound.top)
                val maxHeight = maxDescent.coerceAtLeast(maxAscent)
                val topSpace = abs(originAscent - bound.top)
                val bottomSpace = originDescent - bound.bottom
                val minSpace = topSpace.coerceAtMost(bottomSpace)
                // This is half the gap between the font's line height and the larger of the text
                // size and the glyph height. Example: ascent -30 and descent 8 give a height of
                // 38. Text size 28 with bounds top -22 and bottom 6 (height 28) gives concat 5,
                // topSpace 8, bottomSpace 2 and minSpace 2.
                val concat = (originHeight - maxHeight) / 2
                // If concat is below the smaller margin, both edges shrink evenly. Otherwise the
                // edge with the smaller margin is pinned to the glyph bound. In the example, 5 is
                // not below 2 and 8 is not below 2, so descent becomes 6 and ascent becomes 6 - 28
                // = -22.
                if (concat < minSpace) {
                    fm.ascent = originAscent + concat
                    fm.descent = originDescent - concat
                } else {
                    if (topSpace < bottomSpace) {
                        fm.ascent = bound.top
                        fm.descent = fm.ascent + maxHeight
                    } else {
                        fm.descent = bound.bottom
                        fm.ascent = fm.descent - maxHeight
                    }

                }
            }
        }
        // Exclusive ends mean text inserted later at either edge is not covered by the span.
        spanned.setSpan(custom, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanned
    }
}
