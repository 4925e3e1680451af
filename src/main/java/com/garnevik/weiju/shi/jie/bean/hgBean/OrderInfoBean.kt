/*
 * Order record whose id, status and remark are all mutable; changing them also changes equality
 * and hashCode.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class OrderInfoBean(
    var id: Long,
    var status: Int,
    var remark: String
) {
}
