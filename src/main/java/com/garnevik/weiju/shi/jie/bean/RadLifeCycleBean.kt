/*
 * A data class with a single lifeCycle flag; equality compares that flag.
 */
package com.garnevik.weiju.shi.jie.bean

data class RadLifeCycleBean (var lifeCycle :Boolean)
