/*
 * Supplies device identifiers to the ad SDK controller, taking the OAID from JPSky and leaving
 * phone-state permission to the base class.
 */
package com.luck.zy

import com.solrato.base.JPSky
import com.octopus.ad.OctopusAdSdkController

class ZYCustomAdapterProxyInitializeADN1 : OctopusAdSdkController() {
    override fun isCanUsePhoneState(): Boolean {
        return super.isCanUsePhoneState()
    }

    /**
     * Each call asks JPSky again rather than caching a value.
     */
    override fun getOaid(): String {
        return JPSky.getOaid()
    }

    // No IMEI is handed to the SDK.
    override fun getImei(): String {
        return ""
    }
}
