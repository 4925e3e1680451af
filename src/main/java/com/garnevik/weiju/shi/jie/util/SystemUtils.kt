package com.garnevik.weiju.shi.jie.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

object SystemUtils {
    /** A small "复制" bubble over [anchor]; tapping it copies [text]. */
    fun showCopyPopupWindow(context: Context, anchor: View, text: String) {
        val label = TextView(context).apply {
            this.text = "复制"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            val pad = ScreenUtils.dp2px(context, 8f)
            setPadding(pad * 2, pad, pad * 2, pad)
            setBackgroundColor(Color.parseColor("#CC000000"))
        }
        val popup = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        label.setOnClickListener {
            CopyUtils.copyToClipboard(context, text)
            popup.dismiss()
        }
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popup.showAsDropDown(anchor, (anchor.width - label.measuredWidth) / 2, -(anchor.height + label.measuredHeight))
    }
}
