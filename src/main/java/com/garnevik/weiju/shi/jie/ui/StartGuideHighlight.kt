/*
 * Acts as a factory for another guide step, built fresh on each invoke so the object can be passed
 * wherever a function returning a HighlightParameter is expected. It differs from the box step in
 * its target view and its tip layout, hight_light_step_three. It also aligns the tip to the
 * highlight's start rather than its end and adds a margin offset.
 */
package com.garnevik.weiju.shi.jie.ui

import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.HighlightParameter
import com.hyy.highlightpro.parameter.MarginOffset
import com.hyy.highlightpro.shape.CircleShape
import com.hyy.highlightpro.util.getDp
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.util.AnimUtil

internal object StartGuideHighlight : () -> HighlightParameter {
    override fun invoke(): HighlightParameter {
        // Circles respect_start with radius 30f, and the tip sits above it, start-aligned, with a
        // 14dp margin offset, scaling in.
        return HighlightParameter.Builder()
            .setHighlightViewId(R.id.respect_start)
            .setTipsViewId(R.layout.hight_light_step_three)
            .setHighlightShape(CircleShape(30f))
            .setMarginOffset(MarginOffset(getDp(14)))
            .setConstraints(Constraints.StartToStartOfHighlight + Constraints.BottomToTopOfHighlight)
            .setTipViewDisplayAnimation(AnimUtil.scaleAnimation)
            .build()
    }
}
