/*
 * Wraps one mutable String list that callers can change in place.
 */
package com.garnevik.weiju.shi.jie.bean

data class Data2(
    var launchCds: MutableList<String>,
)
