package com.garnevik.weiju.shi.jie.repository.datasource

import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.AnnouncementBean
import com.garnevik.weiju.shi.jie.bean.ProduceList
import com.garnevik.weiju.shi.jie.bean.WmFeedbackBean
import com.garnevik.weiju.shi.jie.bean.WmUpdateBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.util.NumberUtils
import com.garnevik.weiju.shi.jie.util.SignUtils
import com.garnevik.weiju.shi.jie.util.safeApiCall
import com.solrato.base.JPSky
import java.io.IOException
import java.util.HashMap

class WmRemoteDataSource {

    //es上报数据
    suspend fun reportEcmp(map: Map<String, Any?>): WmResultData<String> {
        return safeApiCall(call = { reportEcmpInfo(map) })
    }

    suspend fun reportEcmpInfo(map: Map<String, Any?>): WmResultData<String> {
        // Five-digit random nonce, paired with the millisecond timestamp below for the signature.
        val nonStr: String = NumberUtils.randomNum(10000, 99999).toString()
        val timeStr: Long = System.currentTimeMillis()
        // The signed path is the endpoint, then the sorted params, the nonce and the timestamp;
        // the same nonStr and timeStr are sent with the request, so they must stay the values used
        // here.
        val path: String = "/user/v1/firstAd/report" + SignUtils.sort(map) + nonStr + timeStr
        // Both halves of the pair are cast to String; a non-String element throws
        // ClassCastException before the request is sent.
        val key = SignUtils.getSignPair(path)

        val service = WmRetrofitClient(2).service
        val response =
            service.reportEcmp(map, key.first as String, key.second as String, nonStr, timeStr)
        when (response.code) {
            200 -> {
                return WmResultData.Success(response.data)
            }

            -1 -> {
                return WmResultData.ErrorMessage(response.message)
            }

            501 -> {
                tokenFail()
                return WmResultData.Error(IOException(response.message.toString()))
            }

            else -> {
                return WmResultData.Error(IOException(response.message.toString()))
            }
        }
    }

    suspend fun adLoadCheck(): WmResultData<String> {
        return safeApiCall(call = { requestLoadCheck() })
    }

    private suspend fun requestLoadCheck(): WmResultData<String> {
        val map = HashMap<String, Any>()
        map["fid"] = JPSky.getRegisterId()

        val service = WmRetrofitClient(2).service
        val response = service.adLoadCheck(map)
        when (response.code) {
            200 -> {
                return WmResultData.Success(response.data)
            }

            501 -> {
                tokenFail()
                return WmResultData.Error(IOException(response.message.toString()))
            }

            // Code 5000 is not an error here: it sets MainActivity.adLoadCheck to 2 and reports
            // success with an empty JSON object "{}".
            5000 -> {
                MainActivity.adLoadCheck=2
                return WmResultData.Success("{}")
            }

            else -> {
                return WmResultData.Error(IOException(response.message.toString()))
            }
        }
    }

    /**
     * Clears the stored token and the is_valid flag, then returns to SplashActivity with
     * isQuitLogin set.
     */
    fun tokenFail() {
        MmkvUtil.set("token", "")
        SPUtils.getInstance().put("is_valid",false)
        // FLAG_ACTIVITY_NEW_TASK is needed because the launch uses the application context, not an
        // Activity.
        ActivityUtils.startActivity(
            Intent(
                CkMyApplication.CONTEXT, SplashActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("isQuitLogin", true)
        );
    }

    suspend fun feedback(beanWm: WmFeedbackBean): WmResultData<String> {
        return safeApiCall(call = { requestFeedback(beanWm) })
    }

    private suspend fun requestFeedback(beanWm: WmFeedbackBean): WmResultData<String> {
        val service = WmRetrofitClient(2).service
        val response = service.getFeedResult(beanWm)
        when (response.code) {
            200 -> {
                return WmResultData.Success(response.data)
            }

            501 -> {
                tokenFail()
                return WmResultData.Error(IOException(response.message.toString()))
            }

            else -> {
                return WmResultData.Error(IOException(response.message.toString()))
            }
        }
    }

    //获取版本更新状态
    suspend fun getUpdateStatu(): WmResultData<WmUpdateBean> {
        return safeApiCall(call = { updateStatu() })
    }

    private suspend fun updateStatu(): WmResultData<WmUpdateBean> {
        val service = WmRetrofitClient(2).service
        val response = service.getUpdate("gxjh_wjsj", "tt")
        when (response.code) {
            200 -> {
                return WmResultData.Success(response.data)
            }

            501 -> {
                tokenFail()
                return WmResultData.Error(IOException(response.message.toString()))
            }

            else -> {
                return WmResultData.Error(IOException(response.message.toString()))
            }
        }
    }

    suspend fun getProductList(): WmResultData<List<ProduceList>> {
        return safeApiCall(call = {
            Log.e("wey", "into request userSign3")
            productList()
        })
    }

    suspend fun getAnndate(): WmResultData<AnnouncementBean> {
        return safeApiCall(call = { getAnndateMessage() })
    }


}
