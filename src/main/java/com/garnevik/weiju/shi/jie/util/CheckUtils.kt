package com.garnevik.weiju.shi.jie.util

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.config.CkAppConfig
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.bindWx

/** Gates for ads and rewards. */
object CheckUtils {
    /** Risk level (signs found by [RiskCheckUtils].RLRisk) from which the device counts as risky. */
    const val RISK_HIGH = 2

    /**
     * True when no ad may show: no consent yet, or the device was rated risky
     * (RiskCheckUtils.RLRisk stores the level). [showToast] tells the user why.
     */
    fun noAdReason(showToast: Boolean): Boolean {
        val reason = when {
            !CkAppConfig.isAgree -> "请先同意用户协议和隐私政策"
            MmkvUtil.getInt(WmConstans.RiskLevel) >= RISK_HIGH -> "检测到异常环境，暂无可用广告"
            else -> return false
        }
        if (showToast) ToastUtils.showShort(reason)
        return true
    }

    /**
     * True when the user may take rewards: always in guest-login builds; in WeChat-login builds
     * only with a WeChat-bound account, otherwise the WeChat login starts and this is false.
     */
    fun wxLogin(): Boolean {
        if (!BuildConfig.LoginWx) return true
        if (MmkvUtil.getInt(WmConstans.USER_BIND_ACCOUNT) == 1) return true
        Utils.getApp().bindWx()
        return false
    }
}
