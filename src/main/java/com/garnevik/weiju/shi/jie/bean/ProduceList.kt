package com.garnevik.weiju.shi.jie.bean

/** One withdrawal product: its code and the amount in yuan. */
data class ProduceList(val code: Int = 0, val amount: Double = 0.0)
