/*
 * Requests payment details for MainViewModel. It fills the caller's map with channel, registration
 * id, ad id and platform, runs the repository call on the IO dispatcher, and applies the result
 * back on the calling context. Success sets payMessageData, while both failure shapes set
 * payErrorMessageBean and write a log entry, which keeps pay errors apart from errorMessageBean.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.solrato.base.JPSky
import com.solrato.base.data.JPConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.getPayMessage(map: MutableMap<String, Any>){

    // These entries overwrite any same-named keys the caller passed, and they stay in its map
    // afterwards.
    map["channel"] = JPSky.getCnl()
    map["fid"] = JPSky.getRegisterId()
    map["adxId"] = JPSky.getAdXId()
    JPConfig.getInstance()
    map["platform"] = JPConfig.getPlatform()
    val result = withContext(Dispatchers.IO) { mainRepository.getPayMessage(map) }
    LogUtils.e("MainViewModel     getPayMessage"+result)
    when (result) {
        is WmResultData.Success -> {
            (payMessageData as MutableLiveData<Any?>).value = result.data
        }
        is WmResultData.Error -> {

            Log.e("wey"," message getPayMessage: ${result.exception.message}")
            payErrorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(
                TAG, "getPayMessage error" + GsonUtils.toJson(result)
            )
        }

        is WmResultData.ErrorMessage -> {

            Log.e("wey"," message getPayMessage: ${result.message}")
            payErrorMessageBean.value = result.message
            LogWriteManager.logWrite(
                TAG, "getPayMessage error" + GsonUtils.toJson(result)
            )
        }
    }
}
