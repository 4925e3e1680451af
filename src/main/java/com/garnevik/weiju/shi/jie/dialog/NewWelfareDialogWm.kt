/*
 * Shows a welfare dialog with a count, a submit button and an ad container, and records display,
 * submit and close events through MobclickAgent. WmConstans.SHOW_NEWPEOPLEDIALOG is raised in init
 * and lowered by the dismiss listener, so other code can tell that the dialog is open. Submitting
 * runs adCall and then dismisses, and the submit button is hidden entirely when bindWx is true.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dorritix.mybddui.ui.view.ExcludeFontPaddingTextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.umeng.analytics.MobclickAgent

class NewWelfareDialogWm constructor(val mContext: Context, val count: Int, val bindWx: Boolean, val adCall: () -> Unit) : CkBaseDialog(mContext) {
    override fun getContentViewId() = R.layout.dialog_new_welfare

    override fun init() {
        // Set here and cleared only in the dismiss listener below, so the flag stays true for the
        // whole time the dialog is showing.
        WmConstans.SHOW_NEWPEOPLEDIALOG = true
        findViewById<ExcludeFontPaddingTextView>(R.id.tv_count).text = count.toString()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            MobclickAgent.onEvent(mContext, "0.1yuanbinding-click-binding")
            adCall()
            dismiss()
        }
        if (bindWx) findViewById<TextView>(R.id.tv_submit).visibility = View.GONE else findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
        setOnDismissListener {
            WmConstans.SHOW_NEWPEOPLEDIALOG = false
        }

        MobclickAgent.onEvent(mContext, "0.1yuanbinding-display")
        CkMineFragment.showAd(viewGroup = findViewById<FrameLayout>(R.id.fl_ad_container))

    }

    override fun dismiss() {
        super.dismiss()
        // Logged on every dismiss() call, so a submit click records both the binding-click event
        // and the close event.
        MobclickAgent.onEvent(mContext, "0.1yuanbinding-click-close")
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }


    override fun setWidthScale(): Float = 1.0f

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window!!.attributes.run {
            width = getWidth()
            height = ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes = this
        }

    }
}
