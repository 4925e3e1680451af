package com.garnevik.weiju.shi.jie.bean.hgBean

import com.garnevik.weiju.shi.jie.bean.WithdrawSuccessUserBean

/** Recent withdrawals shown as a scrolling strip. */
data class BarrageLibraryBean(val dataList: List<WithdrawSuccessUserBean> = emptyList())
