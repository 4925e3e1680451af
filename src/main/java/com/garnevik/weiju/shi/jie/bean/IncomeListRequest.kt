/*
 * Holds paging parameters for an income list query: page number and page size.
 */
package com.garnevik.weiju.shi.jie.bean

data class IncomeListRequest(var pageNum:Int,var pageSize:Int)
