package com.garnevik.weiju.shi.jie.ui.splash

import android.util.Log
import com.garnevik.weiju.shi.jie.api.NEW_URL
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.ext.sp
import com.solrato.base.JPSky
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Loads the agreement pages (gj_app/v1/protocol/config/getConfig) and keeps each page's
 * content in sp under its id, where WmWebHelper.showWeb1 reads it (WmConstans.AGREEMENT_*).
 */
suspend fun getAgreementList1() {
    try {
        val list = withContext(Dispatchers.IO) { WmRetrofitClient(NEW_URL).service.getAgreementConfig().apiData() }
        list?.forEach { if (!it.id.isNullOrEmpty()) sp.put(it.id, it.content ?: "") }
    } catch (e: Exception) {
        Log.e("wey", "getAgreementList " + e.message)
    }
}

/** Runs [blockBoolean] once the device ids exist; until then asks [activity] again a second later. */
suspend fun isDeviceIdCoroutine(count: Int, activity: SplashActivity, blockBoolean: () -> Unit) {
    if (JPSky.getFingerprint().isNullOrEmpty() || JPSky.getOaid().isNullOrEmpty()) {
        delay(1000)
        activity.isDeviceId(count, blockBoolean)
    } else {
        blockBoolean()
    }
}
