package com.garnevik.weiju.shi.jie.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.ToastUtils

object CopyUtils {
    /** Puts [text] on the clipboard and says so. */
    fun copyToClipboard(context: Context, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
        ToastUtils.showShort("复制成功")
    }
}
