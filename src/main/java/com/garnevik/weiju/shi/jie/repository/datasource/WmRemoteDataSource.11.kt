package com.garnevik.weiju.shi.jie.repository.datasource

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.garnevik.weiju.shi.jie.adapter.AchieveData
import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.adapter.MineAchieveData
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.PayMessage
import com.garnevik.weiju.shi.jie.util.safeApiCall
import java.io.IOException
import retrofit2.http.Body

/**
 * Each request maps the server's code onto a WmResultData. 200 gives Success with the payload. -1
 * gives ErrorMessage with the literal "-1". 501 calls tokenFail() and then returns Error. Any
 * other code returns Error, with the server message wrapped in an IOException.
 */
class WmRemoteDataSource {

    suspend fun payMessage(@Body map: Map<String, Any>): WmResultData<PayMessage> {
        // A new WmRetrofitClient is built on every call, and nothing is kept on this class.
        val apiService = WmRetrofitClient(2).service
        val response = apiService.getPayMessage(map)
        return when (response.code) {
            200 -> {
                WmResultData.Success(response.data)
            }
            -1 -> {
                // Only "-1" reaches the caller here, so any message the server sent with this code
                // is dropped.
                WmResultData.ErrorMessage("-1")
            }
            501 -> {
                // tokenFail() runs before the Error is built, so its effects happen even if the
                // caller ignores the result.
                tokenFail()
                WmResultData.Error(IOException(response.message.toString()))
            }
            else -> {
                WmResultData.Error(IOException(response.message.toString()))
            }
        }
    }

    /**
     * Routes newMemberHasBuy through safeApiCall. newMemberHasBuy is also public and can be called
     * without this wrapper.
     */
    suspend fun getNewMemberHasBuy(@Body map: Map<String, Any>): WmResultData<Boolean> {
        return safeApiCall { newMemberHasBuy(map) }
    }

    suspend fun newMemberHasBuy(@Body map: Map<String, Any>): WmResultData<Boolean> {
        Log.e("newMemberHasBuy", map.toString())
        val apiService = WmRetrofitClient(2).service
        val response = apiService.getNewMemberHasBuy(map)
        return when (response.code) {
            200 -> {
                WmResultData.Success(response.data)
            }
            -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(response.message.toString()))
            }
            else -> {
                WmResultData.Error(IOException(response.message.toString()))
            }
        }
    }

    /**
     * The public getters wrap the private requests in safeApiCall. payMessage is not wrapped this
     * way.
     */
    suspend fun getPersonalAchieve(): WmResultData<AchieveData> {
        return safeApiCall { personalAchieve() }
    }

    private suspend fun personalAchieve(): WmResultData<AchieveData> {
        val response = WmRetrofitClient(2).service.getPersonalAchieve()
        LogUtils.e("code is :${response.code} and message is: ${response.message}")
        return when (response.code) {
            200 -> {
                WmResultData.Success(response.data)
            }
            -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(response.message))
            }
            else -> {
                WmResultData.Error(IOException(response.message))
            }
        }
    }

    suspend fun getMineAchieve(): WmResultData<MineAchieveData> {
        return safeApiCall { mineAchieve() }
    }

    private suspend fun mineAchieve(): WmResultData<MineAchieveData> {
        val response = WmRetrofitClient(2).service.getMineAchieve()
        LogUtils.e("code is :${response.code} and message is: ${response.message}")
        return when (response.code) {
            200 -> {
                WmResultData.Success(response.data)
            }
            -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(response.message))
            }
            else -> {
                WmResultData.Error(IOException(response.message))
            }
        }
    }

    suspend fun getHfbfOauthConfig(): WmResultData<HfbfOauthConfigData> {
        return safeApiCall { hfbfOauthConfig() }
    }

    private suspend fun hfbfOauthConfig(): WmResultData<HfbfOauthConfigData> {
        val response = WmRetrofitClient(2).service.getHfbfOauthConfig()
        LogUtils.e("code is :${response.code} and message is: ${response.message}")
        return when (response.code) {
            200 -> {
                WmResultData.Success(response.data)
            }
            -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(response.message))
            }
            else -> {
                WmResultData.Error(IOException(response.message))
            }
        }
    }
}
