/*
 * A supplier that returns the default SPUtils instance each time it is called.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.SPUtils

object SpInstanceProvider : () -> SPUtils {
    override fun invoke(): SPUtils {
        return SPUtils.getInstance()
    }
}
