/*
 * Wraps a list of LimitNumbersBean entries as withdrawalProductNumbers.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class WithDrawLimitBean(
    val withdrawalProductNumbers: List<LimitNumbersBean>
)
