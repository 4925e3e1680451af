/*
 * Calls showAdvertisement2 with false, IgnoreEcpm and a RedBagRewardCallback, but only when
 * CheckUtils.noAdReason(true) is false and CheckUtils.wxLogin() is true.
 */
package com.garnevik.weiju.shi.jie.ui

import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.showAdvertisement2

internal class RedBagAdAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        if (!CheckUtils.noAdReason(true) && CheckUtils.wxLogin()) {
            showAdvertisement2(activity, false,
                IgnoreEcpm,
                RedBagRewardCallback(activity)
            )
        }
    }
}
