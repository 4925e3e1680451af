/*
 * Mutable data class of four fields; only needRealNameAuth may be null.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class DoCashBean(
    var status: Int,
    var needRealNameAuth: Boolean?,
    var orderId: Long,
    var remark: String
)
