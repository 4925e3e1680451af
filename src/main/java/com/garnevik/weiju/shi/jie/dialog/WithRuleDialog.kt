/*
 * Shows the rule layout as a full-width dialog with no enter or exit animation, closable by back
 * press or an outside tap.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.content.Context
import com.garnevik.weiju.shi.jie.R

class WithRuleDialog(context: Context) : CkBaseDialog(context) {

    override fun setWidthScale(): Float = 1.0f

    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun getContentViewId(): Int =
        R.layout.dialog_with_rule_layout

    override fun setEnterAnim() = null

    override fun setExitAnim() = null

}
