/*
 * One day's red package: day, opened flag, current-day flag.
 */
package com.garnevik.weiju.shi.jie.adapter

data class RedPackageBean(
    val dayIndex: Int,
    var isOpened:Boolean?=false,
    var isCurrentDay: Boolean?=false
)
