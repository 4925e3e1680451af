/*
 * Builds a consent sentence whose two bracketed titles are clickable spans, each opening its page
 * through WmWebHelper.showWeb1. The spans only respond to taps because LinkMovementMethod is
 * installed. The transparent highlight colour hides the default tap background.
 */
package com.garnevik.weiju.shi.jie.ext

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.garnevik.weiju.shi.jie.ui.web.WmWebHelper

/** "已阅读并同意《用户协议》和《隐私政策》" with both titles opening their page. */
fun initTextProtocol(activity: Activity, textView: TextView) {
    val text = SpannableStringBuilder("已阅读并同意")
    // The span is attached as the text is appended, so it covers exactly the title, brackets
    // included.
    text.append("《用户协议》", protocolSpan { WmWebHelper.showWeb1(activity, WmConstans.AGREEMENT_USER, "用户协议", 1) },
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.append("和")
    text.append("《隐私政策》", protocolSpan { WmWebHelper.showWeb1(activity, WmConstans.AGREEMENT_PRIVACY, "隐私协议", 1) },
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.highlightColor = Color.TRANSPARENT
}

/**
 * updateDrawState gives the titles a fixed colour and removes the default link underline.
 */
private fun protocolSpan(open: () -> Unit) = object : ClickableSpan() {
    override fun onClick(widget: View) = open()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#48C9E6")
        ds.isUnderlineText = false
    }
}
