/*
 * Guidance dialog for red packets that only needs to be dismissed, by its close text, a back press
 * or an outside tap.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R

/**
 * 红包引导弹窗
 */
class RedpacketDialog(val mContext: Context) : CkBaseDialog(mContext) {
    override fun getContentViewId(): Int {
        return R.layout.redpacketguidancedialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_gold_close_2).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs once the dialog is attached to its window and rewrites the window size. The width comes
     * from the base class getWidth, and the height is set to MATCH_PARENT so the dialog fills the
     * window vertically.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        /*宽度按比例,高度铺满*/
        val p = window!!.attributes
        p.width = getWidth()
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window!!.attributes = p
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

}
