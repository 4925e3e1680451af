/*
 * Shows a short toast with the fixed message when given true; false shows nothing.
 */
package com.garnevik.weiju.shi.jie.ui

import com.blankj.utilcode.util.ToastUtils

internal object GameInitToast : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        if (boolean) {
            ToastUtils.showShort("游戏初始化成功")
        }
    }
}
