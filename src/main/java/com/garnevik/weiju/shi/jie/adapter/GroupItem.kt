/*
 * Immutable record for one entry of a Group: text fields, three icon URL strings and an Int
 * status. Data class equality compares all ten fields.
 */
package com.garnevik.weiju.shi.jie.adapter

data class GroupItem(
    val desc :String,
    val id :Int,
    val name :String,
    val notClaimedIconUrl:String,
    val claimedIconUrl:String,
    val notReceivedIconUrl:String,
    val receivedTime:String,
    val status:Int,
    val subType:String,
    val target:String
)
