/*
 * Reports an ad's eCPM to the backend and publishes the outcome on the view model. It builds a
 * request map from the register id, ad type and eCPM, and runs the repository call on the IO
 * dispatcher. It then branches on the three WmResultData cases: success sets reportData and stores
 * a true flag in MMKV under the key type, while either failure sets errorMessageBean and writes a
 * log entry.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.solrato.base.JPSky
import com.tencent.mmkv.MMKV

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportEcmp(model: MainViewModel, adType: Int, ecpm: String?, type: String) {
    val data = HashMap<String, Any>()
    data["fid"] = JPSky.getRegisterId()
    data["adType"] = adType
    // A null or empty eCPM skips everything below, so no request, LiveData update or flag write
    // happens; otherwise "12.75" is sent as "12", and a value without a dot is sent whole.
    if (ecpm != null && ecpm.isNotEmpty()) {
        // Only the integer part of the eCPM is reported
        data["ecpm"] = ecpm.split(".")[0]
        val resultData = withContext(Dispatchers.IO) {
            model.mainRepository.getReportEcmp(data)
        }
        Log.e("yk", "done Task : result = ${Gson().toJson(resultData)}")
        when (resultData) {
            is WmResultData.Success -> {
                Log.d("yk", "reportEcmp success type= $type  ecmp=$ecpm ")
                // The returned data is compared with "true" ignoring case, so "TRUE" gives true
                // and any other value gives false.
                model.reportData.value = resultData.data.equals("true", true)
                MMKV.defaultMMKV().putBoolean(type, true)


            }
            is WmResultData.Error -> {
                Log.e("wey", " message getHomeAlert: ${resultData.exception.message}")

                model.errorMessageBean.value = resultData.exception.message
                LogWriteManager.logWrite(
                    model.TAG,
                    "reportEcmp error${GsonUtils.toJson(resultData)}"
                )
            }
            is WmResultData.ErrorMessage -> {
                Log.e("wey", " message getHomeAlert: ${resultData.message}")
                LogWriteManager.logWrite(
                    model.TAG,
                    "reportEcmp error${GsonUtils.toJson(resultData)}"
                )
                model.errorMessageBean.value = resultData.message
            }
        }

    }
}
