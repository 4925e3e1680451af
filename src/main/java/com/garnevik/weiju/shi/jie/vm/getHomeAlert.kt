/*
 * Fetches the home alert payload for MainViewModel. It stamps the request map with the
 * registration id and ad platform, runs the repository call on the IO dispatcher, then resumes on
 * the caller's context to publish the outcome. On success it fills the data LiveData and posts
 * three refresh events. Either failure shape sets errorMessageBean and writes a log entry.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.bean.RefreshRedBagCountEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGetEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGiftEvent
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.solrato.base.JPSky

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

suspend fun MainViewModel.getHomeAlert(map: MutableMap<String, Any>){
    Log.e("yk","getHomeAlert map = "+map)
    // This writes into the caller's own map, so these keys stay in it after the call returns, and
    // the log line above shows the map before they are added.
    map["fid"] = JPSky.getRegisterId()
    map["adPlatform"] = if(BuildConfig.ISSigmob) "SIGMOB" else "TOP_ON"
    val result = withContext(Dispatchers.IO) { mainRepository.getHomeAlert(map) }
    Log.e("yk","done Task : result = "+Gson().toJson(result))
    when (result) {
        is WmResultData.Success -> {
            (data as MutableLiveData<Any?>).value = result.data
            EventBus.getDefault().post(RefreshRewardGetEvent(0))
            EventBus.getDefault().post(RefreshRewardGiftEvent(0))
            EventBus.getDefault().post(RefreshRedBagCountEvent(0))
        }
        is WmResultData.Error -> {
            Log.e("wey"," message getHomeAlert: ${result.exception.message}")
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(
                TAG, "getHomeAlert error" + GsonUtils.toJson(result)
            )

        }

        is WmResultData.ErrorMessage -> {

            Log.e("wey"," message getHomeAlert: ${result.message}")
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(
                TAG, "getHomeAlert error" + GsonUtils.toJson(result)
            )
        }
    }
}
