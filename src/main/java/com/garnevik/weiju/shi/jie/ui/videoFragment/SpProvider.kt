/*
 * Returns SPUtils.getInstance() each time it is invoked.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import com.blankj.utilcode.util.SPUtils

internal object SpProvider : () -> SPUtils {
    override fun invoke(): SPUtils {
        return SPUtils.getInstance()
    }
}
