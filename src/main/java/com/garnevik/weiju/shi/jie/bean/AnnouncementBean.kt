/*
 * Immutable announcement record whose fields are all non-null and must be supplied.
 */
package com.garnevik.weiju.shi.jie.bean

data class AnnouncementBean(
  val id: String,
  val content: String,
  val status: String,
  val displayCnt: Int,
  val autoCloseTime: Long
)
