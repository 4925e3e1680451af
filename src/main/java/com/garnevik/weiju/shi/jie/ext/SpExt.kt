package com.garnevik.weiju.shi.jie.ext

import com.blankj.utilcode.util.SPUtils

/** Function form of [sp] (Kotlin cannot call a property getter by its JVM name). */
fun getSp(): SPUtils = sp
