package com.garnevik.weiju.shi.jie.widget

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.CkBaseDialog

/**
 * Asks the user to agree to the member service agreement before paying: agree closes the dialog and calls
 * onAgree, decline closes it and calls onDelay.
 */
class AgreementPayDialog(activity: Activity, private val mCallBack: AgreementCallBack) : CkBaseDialog(activity) {

    companion object {
        fun showAgreementDialog(activity: Activity, callBack: AgreementCallBack) {
            AgreementPayDialog(activity, callBack).show()
        }
    }

    override fun getContentViewId() = R.layout.dialog_agreement

    override fun init() {
        findViewById<TextView>(R.id.tv_name).text = "会员服务协议"
        findViewById<TextView>(R.id.tv_content).text = "开通前请阅读并同意《会员服务协议》。"
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dismiss()
            mCallBack.onAgree()
        }
        findViewById<TextView>(R.id.tv_no_agree).setOnClickListener {
            dismiss()
            mCallBack.onDelay()
        }
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f

    interface AgreementCallBack {
        fun onAgree()
        fun onDelay()
    }
}
