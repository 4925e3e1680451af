/*
 * Immutable value pairing an integer code with a count; equality compares both.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class LimitNumbersBean(val code: Int, val count: Int)
