/*
 * Callback that updates the shared static MainActivity.adLoadCheck flag from a nullable Boolean
 * result.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.garnevik.weiju.shi.jie.ui.MainActivity
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object MainActivityAdLoadCheck : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        if (MainActivity.adLoadCheck == 0) {
            // Only an explicit false moves the flag from 0 to 1; true or null leaves it at 0, and
            // any nonzero value is never changed here.
            if (b == false) {
                MainActivity.adLoadCheck = 1
            }
        }
    }
}
