/*
 * Shows whatever string it receives as a short toast, handing null straight on to ToastUtils.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.ToastUtils

object StringToastHandler : (String?) -> Unit {
    override fun invoke(p1: String?) {
        ToastUtils.showShort(p1)
    }
}
