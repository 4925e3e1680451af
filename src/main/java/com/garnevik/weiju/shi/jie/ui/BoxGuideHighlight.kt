/*
 * Acts as a factory for one step of a highlight guide. Each invoke builds a new
 * HighlightParameter, so the object itself can be passed wherever a function returning one is
 * expected. The tip shown is the hight_light_step_six layout.
 */
package com.garnevik.weiju.shi.jie.ui

import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.HighlightParameter
import com.hyy.highlightpro.shape.CircleShape
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.util.AnimUtil

internal object BoxGuideHighlight : () -> HighlightParameter {
    override fun invoke(): HighlightParameter {
        // Circles moveView with radius 30f, and the tip sits above it, end-aligned, scaling in.
        return HighlightParameter.Builder()
            .setHighlightViewId(R.id.moveView)
            .setTipsViewId(R.layout.hight_light_step_six)
            .setHighlightShape(CircleShape(30f))
            .setConstraints(Constraints.EndToEndOfHighlight + Constraints.BottomToTopOfHighlight)
            .setTipViewDisplayAnimation(AnimUtil.scaleAnimation)
            .build()
    }
}
