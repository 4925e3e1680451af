package com.garnevik.weiju.shi.jie.repository.datasource

import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.AboutReward
import com.garnevik.weiju.shi.jie.bean.Getbyconfigkey
import com.garnevik.weiju.shi.jie.bean.GetbyconfigkeyRequest
import com.garnevik.weiju.shi.jie.bean.RewardReport
import com.garnevik.weiju.shi.jie.bean.SelectChannelSwitch
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.TokenBean
import com.garnevik.weiju.shi.jie.util.NumberUtils
import com.garnevik.weiju.shi.jie.util.SignUtils
import com.garnevik.weiju.shi.jie.util.safeApiCall
import java.io.IOException

class WmRemoteDataSource {

    //点击"领取"按钮的接口
    private suspend fun rewardAdReport(map: MutableMap<String, Any>): WmResultData<RewardReport> {
        // A fresh number from 10000..99999 is drawn on each call, so repeated reports with
        // identical parameters usually get different signatures.
        val randomNumStr = NumberUtils.randomNum(10000, 99999).toString()
        val currentTimeMillis = System.currentTimeMillis()
        // The signed string is the endpoint path, then the sorted parameters, then the nonce, then
        // the timestamp; changing the order or any part changes the signature.
        val url = "/user/v1/report/rewardAdReport" + SignUtils.sort(map) + randomNumStr + currentTimeMillis
        val signPair = SignUtils.getSignPair(url)
        val encryptedKey = signPair.first
        val sign = signPair.second
        // The nonce and timestamp sent here must be the same values that went into the signed
        // string, which is why they are computed once above and reused.
        val result = WmRetrofitClient(2).service.rewardAdReport(
            map,
            encryptedKey,
            sign,
            randomNumStr,
            currentTimeMillis
        )
        // Only code 200 counts as success, and its data is passed on even when null; any other
        // code becomes an Error carrying the server message.
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else {
            WmResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    //获取预估金币
    suspend fun getEstimateRewardCoin(): WmResultData<AboutReward?> {
        return safeApiCall { estimateRewardCoin() }
    }

    private suspend fun estimateRewardCoin(): WmResultData<AboutReward?> {
        val map = mutableMapOf<String, Any>()
        val fid = CkMyApplication.fid
        // The estimate is requested for the fid currently held by CkMyApplication.
        val result = WmRetrofitClient(2).service.estimateRewardCoin(fid)
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else {
            WmResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    //上传注册id
    suspend fun postMobRegistrationId(registrationId: String): WmResultData<Boolean?> {
        return safeApiCall { mobRegistrationId(registrationId = registrationId) }
    }

    private suspend fun mobRegistrationId(registrationId: String): WmResultData<Boolean?> {
        val fid = CkMyApplication.fid
        val map = mutableMapOf<String, Any>()
        map["registrationId"] = registrationId
        val result = WmRetrofitClient(2).service.mobRegistrationId(map)
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else {
            WmResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    suspend fun getbyconfig(body: GetbyconfigkeyRequest): WmResultData<Getbyconfigkey?> {
        return safeApiCall { getbyconfigkey(body) }
    }

    private suspend fun getbyconfigkey(body: GetbyconfigkeyRequest): WmResultData<Getbyconfigkey?> {
        val result = WmRetrofitClient(2).service.getbyconfigkey(
            appSource = body.appSource,
            channel = body.channel,
            appVersion = body.appVersion,
            configKey = body.configKey,
        )
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else {
            WmResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    suspend fun selectChannelSwitch():WmResultData<SelectChannelSwitch?> {
        return safeApiCall { select_channel_switch() }
    }
    private suspend fun select_channel_switch(): WmResultData<SelectChannelSwitch?>{
        // These query values are fixed here rather than taken from a request body as in
        // getbyconfigkey.
        val result = WmRetrofitClient(2).service.select_channel_switch(
            appSource = "gxjh_wjsj",
            channel = "tt",
            appVersion = 108,
        )
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else {
            WmResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    suspend fun getToken(map: Map<String, Any>): WmResultData<TokenBean?> {
        return safeApiCall { token(map) }
    }
}
