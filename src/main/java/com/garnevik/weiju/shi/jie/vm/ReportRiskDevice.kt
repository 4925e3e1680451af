/*
 * Sends the device's register id and a risk level to the repository on the IO dispatcher, then
 * puts the outcome into the view model's LiveData. A success string sets riskDeviceCheck. An Error
 * or ErrorMessage sets errorMessageBean and is written to the log file. Any other result is
 * ignored.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.solrato.base.JPSky

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.reportRiskDevice(riskLevel: Int) {
    val map = hashMapOf<String, Any>()
    map["fid"] = JPSky.getRegisterId()
    map["riskLevel"] = riskLevel
    val data = withContext(Dispatchers.IO) { reportRiskDeviceResult(map) }
    Log.e("yk", "adLoadCheck : reportRiskDevice = ${Gson().toJson(data)}")
    when (data) {
        is WmResultData.Success -> {
            // Only the text true, in any letter case such as "TRUE", sets true. Anything else,
            // such as "1", sets false.
            riskDeviceCheck.value = data.data.equals("true", ignoreCase = true)
        }
        is WmResultData.Error -> {
            Log.e("wey"," message reportRiskDevice: "  + data.exception.message)
            errorMessageBean.value = data.exception.message
            LogWriteManager.logWrite(
                TAG, "reportRiskDevice error" + GsonUtils.toJson(data)
            )
        }
        is WmResultData.ErrorMessage -> {
            Log.e("wey"," message reportRiskDevice: "  + data.message)
            errorMessageBean.value = data.message
            LogWriteManager.logWrite(
                TAG, "reportRiskDevice error" + GsonUtils.toJson(data)
            )
        }
        else -> {}
    }
}
