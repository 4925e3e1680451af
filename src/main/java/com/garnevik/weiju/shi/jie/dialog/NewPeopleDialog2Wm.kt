/*
 * Shows a cancelable new-user gift dialog with an integer price and an ad, sized to the base
 * dialog's width and full screen height. Unlike the close icon, the get button runs getCall before
 * dismissing, so the callback runs while the dialog is still showing.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dorritix.mybddui.ui.view.ExcludeFontPaddingTextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

class NewPeopleDialog2Wm(
    val mContext: Context,
    val price: Int,
    val getCall: () -> Unit,
) : CkBaseDialog(mContext) {

    override fun setWidthScale(): Float {
        return 0.8F
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_newpeople2
    }

    override fun init() {
        // Back press and outside taps close the dialog without calling getCall.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.iv_pack_get).setOnClickListener {
            getCall()
            dismiss()
        }
        // price is shown as its plain decimal digits, e.g. 50 displays "50", with no currency sign
        // or grouping.
        findViewById<ExcludeFontPaddingTextView>(R.id.tv_pack_price).text = "${price}"
        //展示广告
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
