/*
 * Two-argument callback that packs a real name and an ID card number into a map and submits it
 * through the main view model's userSign.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class StartObserveUserSignNameId(
    private val activity: WithdrawActivity
) : Lambda<Unit>(2), Function2<String, String, Unit> {
    override fun invoke(name: String, id: String) {
        // The keys realName and idCard are fixed here; the two arguments are passed in unchanged,
        // with no trimming or validation.
        val map = mutableMapOf<String, Any>()
        map["realName"] = name
        map["idCard"] = id
        activity.mMainViewModel.userSign(map)
    }
}
