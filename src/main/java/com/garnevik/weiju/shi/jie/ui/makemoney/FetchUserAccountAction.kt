/*
 * Zero-argument callback that asks the activity's main view model to reload the user account; it
 * holds no state beyond the activity reference.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FetchUserAccountAction(
    private val activity: WithdrawActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fetchUserAccount()
    }

    private fun fetchUserAccount() {
        activity.mMainViewModel.getUserAccount()
    }
}
