package com.solrato.base.data

import com.solrato.base.mode.JPSwitchBean

/**
 * The app switches of the ad settings.
 */
object JPLuck {
    @JvmStatic
    fun switch_(): JPSwitchBean = JPSwitchBean(JPDetailHelper.config().optJSONObject("switch"))
}
