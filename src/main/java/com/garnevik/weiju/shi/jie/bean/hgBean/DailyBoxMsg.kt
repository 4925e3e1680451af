package com.garnevik.weiju.shi.jie.bean.hgBean

/** The daily box: award of opening all, time of the next unlock and boxes opened. */
data class DailyBoxMsg(val boxAllUnlockAward: Long, val boxUnlockAward: Long, val boxUnlockNumber: Int)
