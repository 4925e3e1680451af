/*
 * Shows a two-option chooser and reports the chosen option to the caller through bindType. Each
 * option row's click stores 0 or 1 in selectType and swaps which of the two ImageViews shows
 * ic_radio_selected. The confirm text passes the stored value to bindType and then dismisses,
 * while cancel, a back press or an outside touch closes without calling it. init also hands the ad
 * frame to CkMineFragment.showAd, and onAttachedToWindow sizes the window.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

class FirstBindDialog(val mContext: Context, var bindType: (type: Int) -> Unit) :
    CkBaseDialog(mContext) {
    private val contentViewId = R.layout.dialog_first_bind_layout
    /**
     * Starts at 0, the same value the rl_select_wx_pay row sets, so confirming without touching
     * either row reports 0; tapping rl_select_pay and then confirming reports 1.
     */
    private var selectType = 0
    override fun getContentViewId() = contentViewId

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<RelativeLayout>(R.id.rl_select_pay).setOnClickListener {
            selectType = 1
            findViewById<ImageView>(R.id.ic_select_alipay).setImageResource(R.mipmap.ic_radio_selected)
            findViewById<ImageView>(R.id.ic_select_wx).setImageResource(R.mipmap.img_not_choose)
        }
        findViewById<RelativeLayout>(R.id.rl_select_wx_pay).setOnClickListener {
            selectType = 0
            findViewById<ImageView>(R.id.ic_select_alipay).setImageResource(R.mipmap.img_not_choose)
            findViewById<ImageView>(R.id.ic_select_wx).setImageResource(R.mipmap.ic_radio_selected)
        }
        findViewById<TextView>(R.id.tv_first_sq).setOnClickListener {
            // bindType runs before dismiss is called, and it only ever receives 0 or 1.
            bindType(selectType)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel_sq).setOnClickListener {
            dismiss()
        }

        CkMineFragment.showAd(viewGroup = findViewById<FrameLayout>(R.id.fl_ad_container))
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edits the window's LayoutParams and writes them back through the setter, because
        // changing the object alone does not re-apply the layout; height wraps the content here,
        // while the sibling dialogs fill the parent.
        val lp = window!!.attributes
        lp.width = width
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
    }

    override fun setWidthScale() = 0.8f
}
