/*
 * Shows its string argument as a short toast; a null argument is passed straight to
 * ToastUtils.showShort.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.ToastUtils
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object ToastMessage : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(s: String?) {
        ToastUtils.showShort(s)
    }
}
