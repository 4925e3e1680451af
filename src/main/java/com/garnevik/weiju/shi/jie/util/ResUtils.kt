package com.garnevik.weiju.shi.jie.util

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

object ResUtils {
    @JvmStatic
    fun getString(@StringRes id: Int): String = Utils.getApp().getString(id)
}
