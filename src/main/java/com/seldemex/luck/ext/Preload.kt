package com.seldemex.luck.ext

import android.app.Activity
import com.seldemex.luck.LuckHelper
import com.solrato.base.JPSky
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.mode.LuckTypeId

/**
 * Preloads the ads of the given luck ids.
 */
fun preload(activity: Activity, map: MutableMap<String, LuckTypeId>) {
    LuckHelper.preloadAd(activity, map, null)
}

/** Preloads the interstitial position. */
fun proloadInset(activity: Activity) {
    JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.let {
        preload(activity, mutableMapOf(it.luckId to LuckTypeId.INSERT))
    }
}

/** Preloads the reward video position. */
fun proloadReward(activity: Activity) {
    JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.let {
        preload(activity, mutableMapOf(it.luckId to LuckTypeId.REWARD))
    }
}
