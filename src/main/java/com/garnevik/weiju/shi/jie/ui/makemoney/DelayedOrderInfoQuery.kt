/*
 * Suspends for five seconds, increments MainActivity.cashOrderTimes, then asks the fragment's view
 * model for the stored cash order's info.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.util.Log
import com.garnevik.weiju.shi.jie.ui.MainActivity
import kotlinx.coroutines.delay

internal class DelayedOrderInfoQuery(
    private val fragment: MakeMoneyFragment
) {

    suspend fun run() {
        delay(5000)
        Log.d("wang", "===3====")
        MainActivity.cashOrderTimes++
        fragment.mViewModel.orderInfo(MainActivity.cashOrderId)
    }
}
