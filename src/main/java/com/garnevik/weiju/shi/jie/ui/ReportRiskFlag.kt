package com.garnevik.weiju.shi.jie.ui

import com.tencent.mmkv.MMKV

/**
 * 持久化 REPORT_RISK 标记
 */
val reportRiskFlag: (Boolean) -> Unit = {
    MMKV.defaultMMKV().putBoolean("REPORT_RISK", true)
}
