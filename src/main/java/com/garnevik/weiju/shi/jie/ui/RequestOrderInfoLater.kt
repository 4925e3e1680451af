/*
 * Suspends for five seconds, increments MainActivity.cashOrderTimes, then requests order info for
 * MainActivity.cashOrderId through the view model.
 */
package com.garnevik.weiju.shi.jie.ui

import android.util.Log
import kotlinx.coroutines.delay

suspend fun MainActivity.requestOrderInfoLater() {
    delay(5000)
    Log.d("wang", "===3====")
    MainActivity.cashOrderTimes++
    mViewModel.orderInfo(MainActivity.cashOrderId)
}
