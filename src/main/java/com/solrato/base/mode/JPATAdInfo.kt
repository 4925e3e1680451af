package com.solrato.base.mode

/**
 * Key data of one ad: position luck id, network placement and name, eCPM and network firm id.
 */
class JPATAdInfo(
    val luckId: String,
    val networkPlacementId: String,
    val networkName: String,
    val ecpm: Double,
    val networkFirmId: Int
) {
    var topOnPlacementId: String? = null
    var localExtra: Map<String, String>? = null
    var subChannel: String? = null
    var showId: String? = null
    var adsourceIndex: Int = 0
    var adNetworkType: String = ""
}
