/*
 * Shows a fixed notice with one acknowledge button and an ad slot, then tells the caller about the
 * tap. The tv_first_sq click dismisses first and then runs closeCall. A back press or an outside
 * touch also closes the dialog but does not run closeCall.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

//首次账号提现二次授权提示
class FirstWithdrawalDialog(val mContext: Context, val closeCall: () -> Unit) :
    CkBaseDialog(mContext) {
    private val contentViewId = R.layout.dialog_firstwithdrawal
    override fun getContentViewId() = contentViewId

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_first_sq).setOnClickListener {
            dismiss()
            closeCall()
        }
        // The text is set in code, so it replaces whatever the layout defines for showContent.
        findViewById<TextView>(R.id.showContent).text="账号首次提现需二次授权确认,提示授权成功后即可返回微剧世界提现(仅需授权一次,后续无需再授权)."
        CkMineFragment.showAd(viewGroup = findViewById<FrameLayout>(R.id.fl_ad_container))
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Width comes from the inherited width and height fills the parent; reassigning attributes
        // applies both.
        val lp = window!!.attributes
        lp.width = width
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    override fun setWidthScale() = 0.8f
}
