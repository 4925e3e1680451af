/*
 * Turns the lifecycle events of one ad kind on one page into single debug lines; each public
 * method formats its details and passes them through the shared report step.
 */
package com.seldemex.luck.ads.listener

import android.app.Activity
import com.seldemex.luck.utils.Logger
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError

/**
 * Reports the events of one ad kind through the given logger.
 */
class AdEventReporter(private val luckTypeId: Int, private val activity: Class<out Activity>?, private val logger: Logger) {
    private fun report(event: String, detail: String) {
        // For luckTypeId 5, page MainActivity and reportAdLoadFail("p1", an error with code 40 and
        // info "no fill"), this logs "report loadFail type:5 page:MainActivity p1 40 no fill"; a
        // null page prints page:null.
        logger.debug("report $event type:$luckTypeId page:${activity?.simpleName} $detail")
    }

    fun reportAdLoaded(luckId: String) = report("loaded", luckId)

    fun reportAdLoadFail(luckId: String, error: JPAdError) = report("loadFail", "$luckId ${error.code} ${error.errorInfo}")

    fun reportAdShow(info: JPATAdInfo, status: Int) = report("show", "${info.luckId} ecpm:${info.ecpm} status:$status")

    fun reportAdClicked(info: JPATAdInfo) = report("click", info.luckId)

    fun reportAdPlayStart(info: JPATAdInfo) = report("playStart", info.luckId)

    fun reportAdPlayEnd(info: JPATAdInfo) = report("playEnd", info.luckId)

    fun reportAdShowError(info: JPATAdInfo, error: JPAdError) = report("showError", "${info.luckId} ${error.code} ${error.errorInfo}")
}
