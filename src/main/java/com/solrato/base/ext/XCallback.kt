/*
 * JPSky.init posts successful to the main thread after the OAID lookup answers, and calls error if
 * starting the lookup throws.
 */
package com.solrato.base.ext

import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData

/**
 * Result of JPSky.init.
 */
interface XCallback {
    fun successful(registerId: DeviceRegisterData)

    fun error(error: String)

    fun onAttribution(attributionData: AttributionData)
}
