package com.garnevik.weiju.shi.jie.repository.datasource

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.SignBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.DoneTaskBean
import com.garnevik.weiju.shi.jie.bean.hgBean.GroupConfig
import com.garnevik.weiju.shi.jie.bean.hgBean.TokenBean
import com.garnevik.weiju.shi.jie.util.ChannelUtil
import com.garnevik.weiju.shi.jie.util.NumberUtils
import com.garnevik.weiju.shi.jie.util.SignUtils
import com.garnevik.weiju.shi.jie.util.safeApiCall
import com.solrato.base.JPSky
import java.io.IOException

class WmRemoteDataSource {

    /**
     * Codes 5002 and -1 become ErrorMessage holding the code as text, so callers can match them.
     * Unlike the other calls, 501 gets no tokenFail() here.
     */
    private suspend fun token(map: MutableMap<String, Any>): WmResultData<TokenBean> {
        val result = WmRetrofitClient(2).service.getToken(map)
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == 5002) return WmResultData.ErrorMessage("5002")
        else if (result.code == -1) return WmResultData.ErrorMessage("-1")
        else return WmResultData.Error(IOException("${result.message}"))
    }

    /**
     * 判断设备是否风险设备
     */
    suspend fun riskDevice(map: MutableMap<String, Any>): WmResultData<Boolean> {
        val result = WmRetrofitClient(2).service.getRiskDevice(map)
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == -1) return WmResultData.ErrorMessage("-1")
        else if (result.code == 501) {
            // A 501 runs tokenFail() before the error is returned.
            tokenFail()
            return WmResultData.Error(IOException("${result.message}"))
        } else return WmResultData.Error(IOException("${result.message}"))
    }

    /**
     * Callers use this wrapper; riskDevice runs the request without safeApiCall.
     */
    suspend fun getRiskDevice(map: MutableMap<String, Any>): WmResultData<Boolean> = safeApiCall {
        riskDevice(map)
    }

    /*
    上报任务完成，请求带签名
     */
    suspend fun takeDone(map: MutableMap<String, Any>): WmResultData<DoneTaskBean> {
        val advertiseId = JPSky.getAdvertiseId()
        // Added before signing so that advertiseId is part of the sorted map inside the signature.
        map["advertiseId"] = advertiseId
        // Five-digit nonce taken from the 10000 to 99999 range.
        val nonceStr = NumberUtils.randomNum(10000, 99999).toString()
        val timeStamp = System.currentTimeMillis()
        // The signed string is the path, the sorted map, the nonce and the timestamp. The same
        // nonceStr and timeStamp must be the ones sent at the call below, and the map must not
        // change after this line.
        val signPair = SignUtils.getSignPair("/user/v1/task/done" + SignUtils.sort(map) + nonceStr + timeStamp)
        val encryptedKey = signPair.first
        val sign = signPair.second
        val advertiseId1 = JPSky.getAdvertiseId()
        Log.d("bdd", "takeDone: $advertiseId1")
        val result = WmRetrofitClient(2).service.getDoneTask(map, encryptedKey, sign, nonceStr, advertiseId1, timeStamp)
        // Here -1 carries the server's message, while riskDevice and userSignContract return the
        // literal "-1".
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == -1) return WmResultData.ErrorMessage(result.message)
        else if (result.code == 501) {
            tokenFail()
            return WmResultData.Error(IOException("${result.message}"))
        } else return WmResultData.Error(IOException("${result.message}"))
    }

    suspend fun getTakeDone(map: MutableMap<String, Any>): WmResultData<DoneTaskBean> = safeApiCall {
        takeDone(map)
    }

    /**
     * configKey may be null and is passed through unchanged, together with the channel and app
     * version code.
     */
    suspend fun groupConfig(configKey: String?): WmResultData<GroupConfig> {
        val result = WmRetrofitClient(2).service.getGroupConfig(
            "gxjh_wjsj",
            ChannelUtil.getChannel(Utils.getApp()),
            AppUtils.getAppVersionCode(), configKey
        )
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == -1) return WmResultData.ErrorMessage(result.message)
        else if (result.code == 501) {
            tokenFail()
            return WmResultData.Error(IOException("${result.message}"))
        } else return WmResultData.Error(IOException("${result.message}"))
    }

    suspend fun getGroupConfig(configKey: String?): WmResultData<GroupConfig> = safeApiCall {
        groupConfig(configKey)
    }

    suspend fun userSignContract(): WmResultData<SignBean> {
        val result = WmRetrofitClient(2).service.userSignContract()
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == -1) return WmResultData.ErrorMessage("-1")
        else if (result.code == 501) {
            tokenFail()
            return WmResultData.Error(IOException("${result.message}"))
        } else return WmResultData.Error(IOException("${result.message}"))
    }

    suspend fun getUserSignContract(): WmResultData<SignBean> = safeApiCall {
        userSignContract()
    }

    suspend fun getUserSign(map: MutableMap<String, Any>): WmResultData<Boolean> = safeApiCall {
        userSign(map)
    }

}
