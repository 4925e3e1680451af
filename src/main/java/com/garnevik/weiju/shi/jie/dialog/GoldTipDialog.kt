/*
 * Displays a static tip layout that closes on tv_gold_close, a back press or an outside touch. It
 * takes no callbacks and shows no ad, unlike its sibling dialogs.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R

//金币提示Dialog
class GoldTipDialog(val mContext: Context) :
    CkBaseDialog(mContext) {
    private val contentViewId = R.layout.goldtipdialog
    override fun getContentViewId() = contentViewId

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_gold_close).setOnClickListener {
            dismiss()
        }
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Same sizing as the other dialogs: inherited width and full-parent height, applied by
        // reassigning the attributes.
        val lp = window!!.attributes
        lp.width = width
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    override fun setWidthScale() = 0.8f
}
