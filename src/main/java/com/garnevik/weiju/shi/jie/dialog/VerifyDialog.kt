/*
 * Shows a four-digit code entry that opens CheckUserActivity when the entered code matches a fixed
 * value, and otherwise closes only through the left button. The code is checked in two places:
 * when the right button is pressed through RxUtils.doubleClick, and when VerificationCodeView
 * reports the input complete to this class as its listener.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.CheckUserActivity
import com.garnevik.weiju.shi.jie.util.RxUtils
import com.garnevik.weiju.shi.jie.view.verificationcode.VerificationCodeView
import kotlinx.android.synthetic.main.dialog_verify_layout.*

class VerifyDialog(context: Context) : CkBaseDialog(context), VerificationCodeView.InputCompleteListener {

    override fun getContentViewId(): Int {
        return R.layout.dialog_verify_layout
    }

    override fun init() {
        RxUtils.doubleClick(slRight, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intPut = verificationcodeview.inputContent
                // Input of any length other than four shows a prompt toast, while a wrong
                // four-digit code does nothing and leaves the dialog open.
                if (intPut.length != 4){
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                if (intPut == "7259") {
                    context.startActivity(Intent(context, CheckUserActivity::class.java))
                    dismiss()
                }
            }
        })
        RxUtils.doubleClick(slLeft, object : RxUtils.OnEvent {
            override fun onEventClick() {
                dismiss()
            }
        })
        // Registering this class makes inputComplete run as soon as the last digit is entered, so
        // a matching code opens the activity without pressing the button.
        verificationcodeview.setInputCompleteListener(this)
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        return 1f
    }

    override fun deleteContent() {      }

    override fun inputComplete() {
        // Uses the same comparison as the right button, and the activity is started from the
        // dialog's context before the dialog is dismissed.
        if (verificationcodeview.inputContent == "7259") {
            context.startActivity(Intent(context, CheckUserActivity::class.java))
            dismiss()
        }
    }
}
