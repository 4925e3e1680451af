/*
 * Zero-argument callback that keeps a WithdrawActivity and an OAuth config and, when invoked,
 * hands that config to the activity's bindWx. The config is fixed at construction, so every call
 * binds with the same data.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BindWxAction(
    private val activity: WithdrawActivity,
    private val data: HfbfOauthConfigData
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        bindWechat()
    }

    private fun bindWechat() {
        activity.bindWx(data)
    }
}
