/*
 * Holds one income record; productValue defaults to -1 when unset, and the other fields default to
 * null.
 */
package com.garnevik.weiju.shi.jie.bean

data class IncomeBean (var productName: String? = null,var productValue:Int = -1
                       ,var payTime :String ?= null,var actCd:String?=null)
