/*
 * Asks for an Alipay account name and passes it to adCall, with a promotion ad loaded below the
 * form. Submitting empty input shows a toast and keeps the dialog open. The window is resized when
 * it attaches.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

class AliPayDialogWm(
    val mContext: Context,
    val adCall: (payName: String) -> Unit,
) : CkBaseDialog(mContext) {
    override fun getContentViewId() = R.layout.dialog_ali_pay
    override fun init() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Only an empty string is rejected; whitespace passes. The callback runs before dismiss.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val payName = findViewById<EditText>(R.id.et_name).text.toString()
            if (payName.isEmpty()) {
                ToastUtils.showShort("请输入支付宝账号")
                return@setOnClickListener
            }
            adCall.invoke(payName)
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
     * Applies the dialog's width property and a full-height window once the window exists; it is
     * not done in init.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layoutParams = window!!.attributes
        layoutParams.width = width
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams
    }

}
