package com.garnevik.weiju.shi.jie.repository.datasource

import android.util.Log
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.IncomeParentBean
import com.garnevik.weiju.shi.jie.bean.WithCountBean
import com.garnevik.weiju.shi.jie.bean.WithDrawRecordsBean
import com.garnevik.weiju.shi.jie.bean.WxLoginBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.util.NumberUtils
import com.garnevik.weiju.shi.jie.util.SignUtils
import com.garnevik.weiju.shi.jie.util.safeApiCall
import com.solrato.base.JPSky
import java.io.IOException

/**
 * Each request maps the response code the same way: 200 is success, -1 becomes ErrorMessage("-1"),
 * and 501 calls tokenFail() before returning an Error.
 */
class WmRemoteDataSource {

    /**
     * Callers use this wrapper, because withDrawList itself catches nothing thrown by the service
     * call.
     */
    suspend fun getWithDrawList(map: Map<String, Any>): WmResultData<List<WithDrawRecordsBean>> {
        return safeApiCall(call = { withDrawList(map) })
    }

    suspend fun withDrawList(map: Map<String, Any>): WmResultData<List<WithDrawRecordsBean>> {
        val path = "/user/v1/withdrawal/list"
        // A number drawn between 10000 and 99999, sent as a string.
        val randomcode = NumberUtils.randomNum(10000, 99999).toString()
        val timestamp = System.currentTimeMillis()
        // The signed text joins the path, the sorted params, the random code and the timestamp in
        // that order. The same code and timestamp go into the call below, so changing either one
        // or the order changes the signature the request carries.
        val signpair = SignUtils.getSignPair(path + SignUtils.sort(map) + randomcode + timestamp)
        val encryptedKey = signpair.first
        val sign = signpair.second
        val service = WmRetrofitClient(2).service
        val result = service.getWithDrawList(map, encryptedKey, sign, randomcode, timestamp)
        Log.e("getWithDrawList", result.message)
        return when {
            result.code == 200 -> {
                // A 200 with null or empty data still returns Success, with an empty list rather
                // than null.
                if (null == result.data || result.data.isNullOrEmpty()) {
                    WmResultData.Success(mutableListOf())
                } else {
                    WmResultData.Success(result.data)
                }
            }
            result.code == -1 -> WmResultData.ErrorMessage("-1")
            result.code == 501 -> {
                // tokenFail() runs before the error is returned, so callers see the Error after it
                // has completed.
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }
            else -> WmResultData.Error(IOException(result.message.toString()))
        }
    }

    suspend fun getIncomeList(map: Map<String, Any>): WmResultData<IncomeParentBean> {
        return safeApiCall(call = { incomeList(map) })
    }

    suspend fun incomeList(map: Map<String, Any>): WmResultData<IncomeParentBean> {
        val service = WmRetrofitClient(2).service
        val result = service.getIncomeList(
            map
        )
        Log.e("getIncomeList", result.message)
        return when {
            result.code == 200 -> {
                // Here a 200 with no records becomes an Error carrying the server message, unlike
                // the withdrawal list.
                if (null == result.data || result.data.records.isEmpty()) WmResultData.Error(
                    IOException(result.message.toString())
                ) else WmResultData.Success(result.data)
            }
            result.code == -1 -> WmResultData.ErrorMessage("-1")
            result.code == 501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }
            else -> WmResultData.Error(IOException(result.message.toString()))
        }
    }

// <微信登录>

    suspend fun getWxLogin(map: Map<String, Any>): WmResultData<WxLoginBean> {
        return safeApiCall(call = { wxLogin(map) })
    }

    suspend fun wxLogin(map: Map<String, Any>): WmResultData<WxLoginBean> {
        val path = "/user/v1/bindWx"
        val randomcode = NumberUtils.randomNum(10000, 99999).toString()
        val timestamp = System.currentTimeMillis()
        val signpair = SignUtils.getSignPair(path + SignUtils.sort(map) + randomcode + timestamp)
        val encryptedKey = signpair.first
        val sign = signpair.second
        val service = WmRetrofitClient(2).service
        val result = service.getWxLogin(map, encryptedKey, sign, randomcode, timestamp)
        return when {
            result.code == 200 -> WmResultData.Success(result.data)
            result.code == -1 -> WmResultData.ErrorMessage("-1")
            // Apart from 501, failed binds return the server message as ErrorMessage rather than
            // an exception.
            result.code == 5003 -> WmResultData.ErrorMessage(result.message)
            result.code == 501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }
            else -> WmResultData.ErrorMessage(result.message)
        }
    }
// <微信登录>

    suspend fun getAlipayLogin(map: Map<String, Any>): WmResultData<Boolean> {
        return safeApiCall(call = { alipayLogin(map) })
    }

// <兑换页面邀请奖励及明细>

    suspend fun inviteWithdrawalProduct(): WmResultData<WithCountBean> {
        val path = "/user/v1/withdrawal/inviteWithdrawalProduct"
        val params = hashMapOf<String, Any>()
        val randomcode = NumberUtils.randomNum(10000, 99999).toString()
        val timestamp = System.currentTimeMillis()
        // The sign pair is computed here but the request is sent without it
        val signpair = SignUtils.getSignPair(path + SignUtils.sort(params) + randomcode + timestamp)
        val encryptedKey = signpair.first
        val sign = signpair.second
        JPSky.getAdvertiseId()
        val service = WmRetrofitClient(2).service
        val result = service.inviteWithdrawalProduct()
        return when {
            result.code == 200 -> WmResultData.Success(result.data)
            result.code == -1 -> WmResultData.ErrorMessage("-1")
            result.code == 501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }
            else -> WmResultData.Error(IOException(result.message.toString()))
        }
    }
//<兑换页面奖励及明细>
}
