package com.garnevik.weiju.shi.jie.util

import android.content.Context
import android.content.pm.PackageManager

class WeixinAvilibleUtils {
    /** True when WeChat is installed. */
    fun isWeixinAvilible(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
