/*
 * Collects a name and an ID number and passes both to adCall, with a promotion ad and a tappable
 * agreement line that calls showInfo. Submitting shows a toast for the first empty field and keeps
 * the dialog open. Valid input calls the callback and then dismisses. The window gets the dialog's
 * width property and full height when it attaches.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

class AuthenticationDialogNewWm(
    val mContext: Context,
    val adCall: (name: String, id: String) -> Unit,
    val showInfo: () -> Unit
) : CkBaseDialog(mContext) {
    override fun getContentViewId() = R.layout.dialog_authentication_new
    override fun init() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // The name is checked before the ID, so if both are empty only the name toast appears.
        // Only empty strings are rejected.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val name = findViewById<EditText>(R.id.et_name).text.toString()
            val id = findViewById<EditText>(R.id.et_id).text.toString()
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入姓名")
                return@setOnClickListener
            }
            if (id.isEmpty()) {
                ToastUtils.showShort("请输入身份证号")
                return@setOnClickListener
            }
            adCall.invoke(name, id)
            dismiss()
        }
        setOnDismissListener {

        }

        // 加载推广广告
        val adContainer = findViewById<FrameLayout>(R.id.fl_ad_container)
        CkMineFragment.showAd(viewGroup = adContainer)

        // SpanUtils applies setForegroundColor to the last appended segment, so only the bracketed
        // agreement title is colored.
        findViewById<TextView>(R.id.agreeeTv).text =
            SpanUtils.with(findViewById(R.id.agreeeTv))
                .append("已阅读并同意签署")
                .append("《灵活就业合作伙伴协议》")
                .setForegroundColor(
                    context.getColor(R.color.color_eb5e1f)
                )
                .create()
        // A tap anywhere on the line calls showInfo. No agreed state is kept, and submitting does
        // not depend on it.
        findViewById<TextView>(R.id.agreeeTv).setOnClickListener {
            showInfo.invoke()
        }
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
     * Sizes the window on attach, as the other dialogs do: the dialog's width property and full
     * height.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layoutParams = window!!.attributes
        layoutParams.width = width
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams
    }

}
