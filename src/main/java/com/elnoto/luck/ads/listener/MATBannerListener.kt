/*
 * Holds the JPPostListener, luckId and activity class for a banner ad, and builds an
 * AdEventReporter from luckTypeId, the activity and the shared logger, but defines no callbacks.
 */
package com.elnoto.luck.ads.listener

import android.app.Activity
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import com.seldemex.luck.utils.Logger

class MATBannerListener(
    val listener: JPPostListener? = null,
    val luckId: String,
    luckTypeId: Int,
    val activity: Class<out Activity>?,
) {
    companion object {
        val logger: Logger = Logger.getLogger("AT:AD:Banner::")
    }

    private val reporter = AdEventReporter(luckTypeId, activity, logger)
}
