/*
 * Builds a request map from name, phone and ID card number, runs the real-name check on the IO
 * dispatcher, then routes a success into realNameAuthBean and either failure kind into
 * errorMessageBean and the log writer.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.submitRealNameAuth(name:String,phone:String,idcard:String) {
    val outMap  = HashMap<String,Any>()
    outMap["name"] = name
    outMap["phone"] = phone
    outMap["idcard"] = idcard
    val result: WmResultData<Boolean> = withContext(Dispatchers.IO) {
        fetchRealNameAuth(outMap)
    }
    // These writes run after withContext returns, on the caller's dispatcher rather than IO; any
    // other result subtype is ignored.
    if (result is WmResultData.Success){
        (realNameAuthBean as MutableLiveData).value = result.data
    }else if (result is WmResultData.ErrorMessage) {
        Log.e("wey", " message: ${result.message}")
        errorMessageBean.value = result.message
        LogWriteManager.logWrite(this.TAG,"getRealNameAuth error${GsonUtils.toJson(result)}")
    }else if (result is WmResultData.Error){
        errorMessageBean.value = result.exception.message
        LogWriteManager.logWrite(this.TAG,"getRealNameAuth error${GsonUtils.toJson(result)}")
    }
}
