/*
 * Shows the privacy-consent dialog and reports the user's choice through AgreementCallBack. init
 * builds the consent text as spans in order: two link spans open the privacy policy and the user
 * agreement through Helper, and a black bold heading introduces the device-permission note. The
 * agree button dismisses the dialog before calling onAgree. The decline button only calls onDelay
 * and leaves the dialog showing. The back key finishes the owning activity instead of closing the
 * dialog.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.web.WmWebHelper
import org.jetbrains.anko.append

/**
 *<pre>
 *     @desc  : 隐私弹窗
 *</pre>
 */
class AgreementDialog(val mContext: Context, val mCallBack : AgreementCallBack) : CkBaseDialog(mContext) {

    /**
     * The agree handler checks this flag before it dismisses the dialog.
     */
    private var readInfo = true // 是否阅读隐私和用户协议
    override fun getContentViewId() = R.layout.dialog_agreement

    override fun init() {
        findViewById<TextView>(R.id.tv_name).text = "欢迎使用微剧世界"
        val tvContent = findViewById<TextView>(R.id.tv_content)

        val spannable = SpannableStringBuilder()

        spannable.append("我们非常重视个人信息的保护，在您使用我们的产品前，请仔细阅读")
        // Anko's append(text, span, flags) appends the text and puts the span over exactly that
        // text, so the tap area covers only the bracketed title.
        spannable.append("《隐私政策》", object : ClickableSpan() {
            override fun onClick(widget: View) {
                Helper.showPrivacy(context)
            }

            // Overrides the default link look: the link is drawn in the given color and without an
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#48C9E6") //设置文字颜色
                ds.isUnderlineText = false
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.append("和")

        spannable.append("《用户服务协议》", object : ClickableSpan() {
            override fun onClick(widget: View) {
                Helper.showAgreement(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#48C9E6") //设置文字颜色
                ds.isUnderlineText = false
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.append("全部条款。点击“同意视为您已同意上诉协议的全部内容。\n")
        spannable.append("为了您更好的体验功能，会提前向您申请获得以下权限：\n")

        spannable.append("", *arrayOf<Any>())
        spannable.appendln()
        spannable.append("设备权限使用说明：", *arrayOf<Any>(StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE))
        spannable.appendln()
        // The next step colors the last 10 characters: the 9 characters of the heading plus the
        // newline that appendln just added.
        val color = context.getColor(R.color.black)
        // 标题及其换行设为黑色
        spannable.setSpan(ForegroundColorSpan(color), spannable.length - 9 - 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append("用于识别设备，进行设备安全保障功能。")


        // SpannedString makes an immutable copy, so later edits to the builder would not reach the
        // TextView.
        tvContent.text = SpannedString(spannable)

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()

        // The dialog is dismissed before the callback runs, so onAgree may open another screen or
        // dialog.
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            if (!readInfo){
                ToastUtils.showShort("请先同意用户协议和隐私协议")
                return@setOnClickListener
            }
            dismiss()
            mCallBack.onAgree()
        }

        // The dialog does not dismiss itself here, so onDelay decides whether it closes.
        findViewById<TextView>(R.id.tv_no_agree).setOnClickListener {
            mCallBack.onDelay()
        }

        val imgNormal =ContextCompat.getDrawable(context, R.mipmap.ic_radio_unselect)
        imgNormal?.setBounds(0, 0, 35, 35)
        val imgSelect =ContextCompat.getDrawable(context, R.mipmap.ic_radio_selected)
        imgSelect?.setBounds(0, 0, 35, 35)
        findViewById<TextView>(R.id.selectSure).setOnClickListener {
        }
    }

    /**
     * Returns true for every key, so all key events are consumed. Back finishes the owner activity
     * when one is set and otherwise does nothing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * onAgree arrives after the dialog has been dismissed, and onDelay while it is still showing.
     */
    interface AgreementCallBack{
        fun onAgree()
        fun onDelay()
    }

    /**
     * Both links open the web helper with a page key and a title; each link's onClick passes the
     * dialog's context.
     */
    object Helper {
        fun showAgreement(context: Context) {
            WmWebHelper.showWeb1(context,"user_agreement","用户协议",1)
        }

        fun showPrivacy(context: Context) {
            WmWebHelper.showWeb1(context,"privacy_agreement","隐私协议",1)
        }

    }

}
