/*
 * Stores a successful response string in MainActivity.commonIp, then runs RiskCheckUtils.RLRisk on
 * the activity; errors are ignored.
 */
package com.garnevik.weiju.shi.jie.ui

import com.garnevik.weiju.shi.jie.callback.GetResponseListener
import com.garnevik.weiju.shi.jie.util.RiskCheckUtils

class RiskIpListener(
    private val activity: MainActivity,
) : GetResponseListener {
    override fun getResponse(data: String) {
        // Set before RLRisk runs, so that call sees the new value if it reads commonIp.
        MainActivity.commonIp = data
        RiskCheckUtils.RLRisk(activity)
    }

    override fun getError(data: String) {

    }
}
