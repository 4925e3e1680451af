package com.garnevik.weiju.shi.jie.repository.datasource

import com.garnevik.weiju.shi.jie.api.HgApiResult
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.RadLifeCycleBean
import com.garnevik.weiju.shi.jie.bean.RewardReport
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.DailyTaskBean
import com.garnevik.weiju.shi.jie.bean.hgBean.WeChatLoginBean
import com.garnevik.weiju.shi.jie.util.NumberUtils
import com.garnevik.weiju.shi.jie.util.SignUtils
import com.garnevik.weiju.shi.jie.util.safeApiCall
import java.io.IOException

/**
 * Each response's code field decides the result, and only 200 carries the data.
 */
class WmRemoteDataSource {


    /**
     * 生命周期上报
     */
    private suspend fun lifeCycle(): WmResultData<RadLifeCycleBean?> {
        val baseResponse = WmRetrofitClient(2).getService().lifeCycle()
        return if (baseResponse.code == 200) {
            WmResultData.Success(baseResponse.data)
        } else if (baseResponse.code == 501) {
            // token失效
            tokenFail()
            // The token-expired code clears the token through tokenFail() before the error is
            // returned.
            WmResultData.Error(IOException(baseResponse.message.toString()))
        } else {
            WmResultData.Error(IOException(baseResponse.message.toString()))
        }
    }

    /**
     * 获取每日任务
     */
    suspend fun getDailyTask(): WmResultData<DailyTaskBean?> {
        return safeApiCall { requestDailyTask() }
    }

    private suspend fun requestDailyTask(): WmResultData<DailyTaskBean?> {
        val baseResponse: HgApiResult<DailyTaskBean?> =
            WmRetrofitClient(2).getService().getDailyTask()
        return if (baseResponse.code == 200) {
            WmResultData.Success(baseResponse.data)
        } else if (baseResponse.code == 501) {
            // token失效
            tokenFail()
            WmResultData.Error(IOException(baseResponse.message.toString()))
        } else {
            WmResultData.Error(IOException(baseResponse.message.toString()))
        }
    }

    /**
     * 通过微信登录 判断是否获取过微信token
     */
    suspend fun checkWxToken(): WmResultData<String?> {
        return safeApiCall { checkToken() }
    }

    private suspend fun checkToken(): WmResultData<String?> {
        val response = WmRetrofitClient(2).getService().checkToken()
        return if (response.code == 200) {
            // Only a 200 response passes the server's success flag on. Any other code becomes
            // false.
            WmResultData.IsSuccess(response.success)
        } else {
            WmResultData.IsSuccess(false)
        }
    }

    /**
     * 微信登录
     */
    suspend fun loginByWechat(map: Map<String, Any>): WmResultData<WeChatLoginBean?> {
        return safeApiCall { loginByWx(map) }
    }

    private suspend fun loginByWx(map: Map<String, Any>): WmResultData<WeChatLoginBean?> {
        val baseResponse: HgApiResult<WeChatLoginBean?> =
            WmRetrofitClient(2).getService().loginByWx(map)
        return if (baseResponse.code == 200) {
            // 登录成功
            WmResultData.Success(baseResponse.data)
        } else if (baseResponse.code == 501) {
            // A 501 here is returned as the text "501" instead of calling tokenFail(), so callers
            // must check for that exact string.
            WmResultData.ErrorMessage("501")
        } else if (baseResponse.code == 5000) {
            // 用户ID风控控制拒绝登录
            WmResultData.ErrorMessage("该用户已被风控拒绝")
        } else if (baseResponse.code == 5002) {
            // 该用户已被禁用
            WmResultData.ErrorMessage("该用户已被禁用")
        } else {
            // The server message is put after "Failed to" in the exception text.
            WmResultData.Error(IOException("Failed to ${baseResponse.message}"))
        }
    }

    /**
     * 广告上报
     */
    suspend fun postAdReport(map: Map<String, Any>): WmResultData<RewardReport?> {
        return safeApiCall { adReport(map) }
    }

    private suspend fun adReport(map: Map<String, Any>): WmResultData<RewardReport?> {
        // A five-digit random nonce is drawn fresh for each report.
        val nonceStr = NumberUtils.randomNum(10000, 99999).toString()
        val timestamp = System.currentTimeMillis()
        // The signed string is the path, the sorted parameters, the nonce and the timestamp, in
        // that order. The same nonce and timestamp are sent with the request, so the server can
        // rebuild this string; changing the order or any part breaks the signature.
        val signaturePair = SignUtils.getSignPair("/user/v1/report/adReport" + SignUtils.sort(map) + nonceStr + timestamp)
        val baseResponse = WmRetrofitClient(2).getService()
            .adReport(map, signaturePair.first, signaturePair.second, nonceStr, timestamp)
        return if (baseResponse.code == 200) {
            WmResultData.Success(baseResponse.data)
        } else {
            WmResultData.IsSuccess(true)
        }
    }

    /**
     * 激励广告上报
     */
    suspend fun postRewardAdReport(map: Map<String, Any>): WmResultData<RewardReport?> {
        return safeApiCall { rewardAdReport(map) }
    }

}
