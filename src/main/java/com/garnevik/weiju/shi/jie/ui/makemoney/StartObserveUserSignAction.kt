/*
 * Zero-argument callback that asks the activity's main view model to fetch the user's
 * sign-contract state through getUserSignContract_2.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class StartObserveUserSignAction(
    private val activity: WithdrawActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        refreshUserSign()
    }

    private fun refreshUserSign() {
        activity.mMainViewModel.getUserSignContract_2()
    }
}
