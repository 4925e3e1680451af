/*
 * Collects a code typed into editEt and hands it to an optional DialogCallback. The submit click
 * rejects empty input with a toast and keeps the dialog open. Otherwise it passes the raw text to
 * dismissCallback and closes. With no callback set, submit only closes.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.callback.DialogCallback
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

class InputCodeDialog(context: Context) : CkBaseDialog(context) {
    /**
     * Set through setDismissCallback before the user submits; a later call replaces the earlier
     * one.
     */
    private var dismissCallback: DialogCallback? = null

    fun setDismissCallback(dismissCallback: DialogCallback) {
        this.dismissCallback = dismissCallback
    }

    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.submit).setOnClickListener {
            // Only an empty string is rejected: two spaces have length 2, so they pass and are
            // submitted untrimmed.
            if (findViewById<EditText>(R.id.editEt).text.toString().isEmpty()) {
                ToastUtils.showShort("请输入邀请码")
                return@setOnClickListener
            }
            // The text is read again here rather than reused from the check; both reads happen in
            // the same click and see the same content.
            dismissCallback?.submit(findViewById<EditText>(R.id.editEt).text.toString())
            dismiss()
        }
        CkMineFragment.showAd(viewGroup = findViewById<FrameLayout>(R.id.fl_ad_container))
        //输入框获取焦点
        findViewById<EditText>(R.id.editEt).requestFocus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = window!!.attributes
        lp.width = width
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_invitationcode
    }

    override fun setEnterAnim() = null
    override fun setExitAnim() = null
    /**
     * A width scale of 1.0, where the tip dialogs use 0.8.
     */
    override fun setWidthScale(): Float {
        return 1.0f
    }
}
