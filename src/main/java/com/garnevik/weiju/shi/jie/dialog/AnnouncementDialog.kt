/*
 * Shows an announcement text with a close button and a promotion ad, in a window as wide as the
 * dialog's width property and full height.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

class AnnouncementDialog(var activity: Activity, var content: String) : CkBaseDialog(activity) {
    override fun getContentViewId(): Int {
        return R.layout.dialog_announcement
    }

    override fun init() {
        // The content is set once in init, so later changes to the content property do not update
        // the view.
        findViewById<TextView>(R.id.tv_announcement_content).text = content
        findViewById<TextView>(R.id.tv_announcement_qr).setOnClickListener {
            dismiss()
        }

        // 加载推广广告
        val adContainer = findViewById<FrameLayout>(R.id.fl_ad_container)
        CkMineFragment.showAd(viewGroup = adContainer)
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    /**
     * The window sizing runs on attach, when the window's attributes can be set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layoutParams = window!!.attributes
        layoutParams.width = width
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams
    }
}
