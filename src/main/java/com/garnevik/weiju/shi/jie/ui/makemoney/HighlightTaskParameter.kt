/*
 * Each call builds a fresh HighlightParameter that outlines heightView with a RectShape and shows
 * view as a tip, using AnimUtil's scale animation.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.view.View
import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.HighlightParameter
import com.hyy.highlightpro.shape.RectShape
import com.hyy.highlightpro.util.getDp
import com.garnevik.weiju.shi.jie.util.AnimUtil

private class HighlightTaskParameter(
    private val heightView: View,
    private val view: View
) : () -> HighlightParameter {

    override fun invoke(): HighlightParameter {
        return HighlightParameter.Builder()
            .setHighlightView(heightView)
            .setTipsView(view)
            .setHighlightShape(RectShape(getDp(15f), getDp(15f), 30f))
            .setConstraints(Constraints.EndToEndOfHighlight + Constraints.BottomToTopOfHighlight)
            .setTipViewDisplayAnimation(AnimUtil.scaleAnimation)
            .build()
    }
}
