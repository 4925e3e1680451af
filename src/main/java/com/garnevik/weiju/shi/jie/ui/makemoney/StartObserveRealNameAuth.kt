/*
 * Three-argument callback taking name, phone number and ID number; it shows the activity's loading
 * dialog, then requests real-name authentication from the activity's view model.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class StartObserveRealNameAuth(
    private val activity: WithdrawActivity
) : Lambda<Unit>(3), Function3<String, String, String, Unit> {
    override fun invoke(name: String, tel: String, id: String) {
        // Loading is shown before the request starts, so the dialog covers the whole wait.
        activity.loading.show()
        activity.mViewModel.getRealNameAuth(name, tel, id)
    }
}
