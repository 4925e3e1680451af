/*
 * Shows a cancelable lottery prompt with an ad slot, sized to the base dialog's width and full
 * screen height. The draw button and the close icon each dismiss the dialog before running their
 * own callback, so callers can open follow-up UI after it is gone.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

class LotteryDialog(
    val mContext: Context,
    val Call: () -> Unit,
    val closeCall: () -> Unit

) : CkBaseDialog(mContext) {

    override fun setWidthScale(): Float {
        return 0.8F
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_lottery
    }

    override fun init() {
        // Back press and outside taps close the dialog without running Call or closeCall.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_lottery_ljcj).setOnClickListener {
            dismiss()
            Call()
        }
        findViewById<ImageView>(R.id.iv_lottery_delet).setOnClickListener {
            dismiss()
            closeCall()
        }

        CkMineFragment.showAd(
            viewGroup = findViewById<FrameLayout>(R.id.fl_ad_container)
        )


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params: WindowManager.LayoutParams = window!!.attributes
        // Width comes from the base dialog; height is forced to fill the screen.
        params.width = width
        //默认屏幕
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }


}
