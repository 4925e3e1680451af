package com.garnevik.weiju.shi.jie.ui

import com.garnevik.weiju.shi.jie.util.CheckUtils

/**
 * 触发微信登录流程
 */
val wxLoginAction: () -> Unit = {
    CheckUtils.wxLogin()
}
