/*
 * Callback that ignores its nullable Boolean result and always shows one fixed short toast,
 * whatever the value.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.ToastUtils
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object ContractCancelToast : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        ToastUtils.showShort("解约成功")
    }
}
