/*
 * Zero-argument callback that, when invoked, asks its WithdrawActivity to show an advert; it keeps
 * no state beyond that activity reference.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ShowAdvertTrigger(
    private val activity: WithdrawActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        triggerShowAdvert()
    }

    private fun triggerShowAdvert() {
        activity.showAdvert()
    }
}
