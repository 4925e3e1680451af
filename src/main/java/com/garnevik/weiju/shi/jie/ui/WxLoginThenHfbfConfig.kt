/*
 * Runs the WeChat login check and fetches the Hfbf OAuth config only when wxLogin returns true.
 */
package com.garnevik.weiju.shi.jie.ui

import com.garnevik.weiju.shi.jie.util.CheckUtils

/**
 * 微信登录成功后获取 Hfbf 授权配置
 */
class WxLoginThenHfbfConfig(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (CheckUtils.wxLogin()) {
            activity.mViewModel.getHfbfOauthConfig()
        }
    }
}
