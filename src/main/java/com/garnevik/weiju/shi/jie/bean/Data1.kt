/*
 * Mutable pair of Int time values, both required at construction.
 */
package com.garnevik.weiju.shi.jie.bean

data class Data1(
    var startTime: Int,
    var endTime: Int,
)
