package com.garnevik.weiju.shi.jie.util

import kotlin.random.Random

object NumberUtils {
    /** A random whole number from min to max, both included. */
    @JvmStatic
    fun randomNum(min: Int, max: Int): Int = Random.nextInt(min, max + 1)
}
