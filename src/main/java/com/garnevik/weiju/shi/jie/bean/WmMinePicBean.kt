package com.garnevik.weiju.shi.jie.bean

/** A saved picture, by file path. */
data class WmMinePicBean(var picUrl: String)
