// Stand-in for HighlightPro (com.hyy.highlightpro): what to highlight and where the tip goes.
package com.hyy.highlightpro.parameter

import android.view.View
import android.view.animation.Animation
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.shape.HighlightShape
import com.hyy.highlightpro.shape.RectShape

/** How the tip view is placed against the highlighted area; combine one horizontal and one vertical with +. */
enum class Constraints {
    StartToStartOfHighlight, EndToEndOfHighlight, BottomToTopOfHighlight, BottomToBottomOfHighlight;

    operator fun plus(other: Constraints): List<Constraints> = listOf(this, other)
}

data class MarginOffset(val start: Int = 0, val end: Int = 0, val top: Int = 0, val bottom: Int = 0)

class HighlightParameter private constructor(
    val highlightViewIds: List<Int>,
    val highlightView: View?,
    val tipsViewId: Int,
    val tipsView: View?,
    val shape: HighlightShape,
    val constraints: List<Constraints>,
    val marginOffset: MarginOffset,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val maskAlpha: Float,
    val borderWidth: Float,
    val borderColor: Int,
    val tipAnimation: Animation?
) {
    class Builder {
        private var ids: List<Int> = emptyList()
        private var view: View? = null
        private var tipsId = 0
        private var tipsView: View? = null
        private var shape: HighlightShape? = null
        private var constraints: List<Constraints> = emptyList()
        private var offset = MarginOffset()
        private var hPadding = 0f
        private var vPadding = 0f
        private var hasRadius = false
        private var roundRectRadius = 0
        private var maskAlpha = 0.7f
        private var borderWidth = 0f
        private var borderColor = 0
        private var animation: Animation? = null

        fun setHighlightViewId(id: Int) = apply { ids = listOf(id) }
        fun setHighlightViewIds(ids: List<Int>) = apply { this.ids = ids }
        fun setHighlightView(view: View) = apply { this.view = view }
        fun setTipsViewId(layoutId: Int) = apply { tipsId = layoutId }
        fun setTipLayoutId(layoutId: Int) = apply { tipsId = layoutId }
        fun setTipsView(view: View) = apply { tipsView = view }
        fun setHighlightShape(shape: HighlightShape) = apply { this.shape = shape }
        fun setConstraints(constraints: List<Constraints>) = apply { this.constraints = constraints }
        fun setMarginOffset(offset: MarginOffset) = apply { this.offset = offset }
        fun setHighlightHorizontalPadding(padding: Float) = apply { hPadding = padding }
        fun setHighlightVerticalPadding(padding: Float) = apply { vPadding = padding }
        fun setTipViewDisplayAnimation(animation: Animation) = apply { this.animation = animation }
        fun setHasRadius(hasRadius: Boolean) = apply { this.hasRadius = hasRadius }
        fun setRadius(radius: Int) = apply { }
        fun setRoundRectRadius(radius: Int) = apply { roundRectRadius = radius }
        fun setMaskAlpha(alpha: Float) = apply { maskAlpha = alpha }
        fun setBorder(width: Float, color: Int) = apply { borderWidth = width; borderColor = color }
        fun setBlurBorder(width: Float, radius: Float) = apply { }

        /**
         * The older placement: vertical (ABOVE or ALIGN_BOTTOM) and horizontal (ALIGN_LEFT or
         * ALIGN_RIGHT) relation to the area, with x and y margins.
         */
        fun setGuideTipLocation(vertical: HighlightPro.RelativeGuide, horizontal: HighlightPro.RelativeGuide, x: Int, y: Int) = apply {
            constraints = listOf(
                if (horizontal == HighlightPro.RelativeGuide.ALIGN_RIGHT) Constraints.EndToEndOfHighlight else Constraints.StartToStartOfHighlight,
                if (vertical == HighlightPro.RelativeGuide.ALIGN_BOTTOM) Constraints.BottomToBottomOfHighlight else Constraints.BottomToTopOfHighlight)
            offset = MarginOffset(start = x, end = x, bottom = y)
        }

        fun build(): HighlightParameter {
            val r = if (hasRadius) roundRectRadius.toFloat() else 0f
            return HighlightParameter(ids, view, tipsId, tipsView, shape ?: RectShape(r, r), constraints, offset,
                hPadding, vPadding, maskAlpha, borderWidth, borderColor, animation)
        }
    }
}
