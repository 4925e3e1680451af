/*
 * Event carrying a price, transaction id and group item; the nullable dialog flag defaults to
 * false.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

import com.garnevik.weiju.shi.jie.adapter.GroupItem

data class MedalEvent(
    val price: String,
    val trans_id: String,
    val groupItem: GroupItem,
    val isFromMedalDialog: Boolean? = false
)
