package com.garnevik.weiju.shi.jie.ext

/** Function forms of [doubleCount] (Kotlin cannot call property accessors by their JVM names). */
fun getDoubleCount(): Int = doubleCount

fun setDoubleCount(count: Int) {
    doubleCount = count
}
