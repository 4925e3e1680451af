/*
 * Wraps a mutable, non-null list of IncomeBean records.
 */
package com.garnevik.weiju.shi.jie.bean

data class IncomeParentBean (var records:MutableList<IncomeBean>)
