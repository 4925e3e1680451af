/*
 * Shows a reward dialog with a price, a close button and a claim button, and fills an ad container
 * through CkMineFragment.showAd during init. Claiming runs the getCall callback and then
 * dismisses; once attached, the window is resized to getWidth() wide and full height.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dorritix.mybddui.ui.view.ExcludeFontPaddingTextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

//新人礼
class NewPeopleDialogWm constructor(val mContext: Context, val price: Int, val getCall: () -> Unit) : CkBaseDialog(mContext) {
    override fun getContentViewId() = R.layout.dialog_newpeople

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.iv_pack_get).setOnClickListener {
            // The callback runs before dismiss(), so it executes while the dialog is still
            // showing.
            getCall()
            dismiss()
        }

        findViewById<ExcludeFontPaddingTextView>(R.id.tv_pack_price).text = price.toString()
        CkMineFragment.showAd(viewGroup = findViewById<FrameLayout>(R.id.fl_ad_container))
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }


    override fun setWidthScale(): Float = 0.8f

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attributes are edited in place and then assigned back, because the window applies layout
        // changes through the setter.
        window!!.attributes.run {
            width = getWidth()
            height = ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes = this
        }

    }

}
