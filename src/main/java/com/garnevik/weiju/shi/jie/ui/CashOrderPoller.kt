/*
 * Waits five seconds, increments the shared cashOrderTimes counter, then asks the view model for
 * the stored cashOrderId's order info.
 */
package com.garnevik.weiju.shi.jie.ui

import android.util.Log

import kotlinx.coroutines.delay

/**
 * 订单轮询 — 延迟5秒后查询一次订单状态
 */
class CashOrderPoller(private val activity: MainActivity) {

    suspend fun poll() {
        delay(5000)
        Log.d("wang", "===3====")
        MainActivity.Companion.cashOrderTimes++
        activity.mViewModel.orderInfo(MainActivity.Companion.cashOrderId)
    }

}
