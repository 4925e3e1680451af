package com.garnevik.weiju.shi.jie.bean

/** A recent withdrawal shown in the broadcast strip: who and how many yuan. */
data class WithdrawSuccessUserBean(val nick: String? = null, val barrageValue: Double = 0.0, val pic: String? = null)
