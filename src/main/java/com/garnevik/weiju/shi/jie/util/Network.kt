package com.garnevik.weiju.shi.jie.util

import com.blankj.utilcode.util.NetworkUtils

/** True when a network connection is up. */
fun isInternetAvailable(): Boolean = NetworkUtils.isConnected()
