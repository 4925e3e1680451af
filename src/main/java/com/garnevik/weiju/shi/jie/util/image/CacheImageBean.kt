package com.garnevik.weiju.shi.jie.util.image

/** A cached image handed to the share handlers. */
class CacheImageBean
