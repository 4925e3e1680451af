/*
 * Zero-argument supplier that returns SPUtils.getInstance() on each call, the default preferences
 * instance.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.SPUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SpProvider : Lambda<SPUtils>(0), Function0<SPUtils> {
    override fun invoke(): SPUtils {
        return SPUtils.getInstance()
    }
}
