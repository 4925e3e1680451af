/*
 * Wraps a single Int status as an immutable data class value.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class RiskDeviceBean(
    val status: Int
)
