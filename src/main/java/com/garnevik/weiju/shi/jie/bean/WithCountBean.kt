package com.garnevik.weiju.shi.jie.bean

/** Withdrawals left (cnt) and the products that can be withdrawn. */
data class WithCountBean(val cnt: Int = 0, val productList: List<ProduceList> = emptyList())
