package com.garnevik.weiju.shi.jie.repository.datasource

import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.InviteMessageBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.DoCashBean
import com.garnevik.weiju.shi.jie.bean.hgBean.OrderInfoBean
import com.garnevik.weiju.shi.jie.bean.hgBean.WithDrawLimitBean
import com.garnevik.weiju.shi.jie.util.NumberUtils
import com.garnevik.weiju.shi.jie.util.SignUtils
import com.garnevik.weiju.shi.jie.util.safeApiCall

import java.io.IOException

import retrofit2.http.Body

/**
 * Maps each server result code to WmResultData: 200 gives Success with data, 501 also calls
 * tokenFail, and codes with no branch of their own become Error wrapping the message in an
 * IOException.
 */
class WmRemoteDataSource {

    /**
     * 绑定支付宝
     * @param map Map<String, Any>
     * @return WmResultData<Boolean>
     */
    suspend fun alipayLogin(map: Map<String, Any>): WmResultData<Boolean> {
        // randomNum with these bounds gives a five-digit nonce, drawn fresh for each request.
        val nonceStr = NumberUtils.randomNum(10000, 99999).toString()
        val currentTime = System.currentTimeMillis()
        // The signed text is the endpoint path, then the sorted params, then the nonce and then
        // the timestamp. The same nonceStr and currentTime go out with the request, so changing
        // this order, the path text or either value breaks the sign.
        val signN = "/user/v1/bindZfb" + SignUtils.sort(map) + nonceStr + currentTime
        // The first value of the pair is sent as sign and the second as md5.
        val pairMd5 = SignUtils.getSignPair(signN)
        val sign = pairMd5.first
        val md5 = pairMd5.second
        // A new client is built for each call, always with argument 2.
        val serviceApi = WmRetrofitClient(2).getService()
        val result = serviceApi.getAlipayLogin(map, sign, md5, nonceStr, currentTime)
        return when (result.code) {
            200 -> {
                WmResultData.Success(result.data)
            }
            -1 -> {
                // Returns the fixed text "-1" rather than the server message, so callers can match
                // on it.
                WmResultData.ErrorMessage("-1")
            }
            501 -> {
                // tokenFail runs before the error is returned.
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }
            else -> {
                WmResultData.Error(IOException(result.message.toString()))
            }
        }
    }

    /**
     * 订单信息
     * @param orderId Long
     * @return WmResultData<OrderInfoBean>
     */
    suspend fun orderInfo(orderId: Long): WmResultData<OrderInfoBean> {
        // The request runs inside safeApiCall.
        return safeApiCall { requestOrderInfo(orderId) }
    }

    private suspend fun requestOrderInfo(orderId: Long): WmResultData<OrderInfoBean> {
        val serviceApi = WmRetrofitClient(2).getService()
        val result = serviceApi.orderInfo(orderId)
        return when (result.code) {
            200 -> {
                WmResultData.Success(result.data)
            }
            // 5003 passes the server message through unchanged.
            5003 -> {
                WmResultData.ErrorMessage(result.message)
            }
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }
            else -> {
                WmResultData.Error(IOException(result.message.toString()))
            }
        }
    }

    /**
     * 提现
     * @param map Map<String, Any>
     * @return WmResultData<DoCashBean>
     */
    suspend fun doCash(@Body map: Map<String, Any>): WmResultData<DoCashBean> {
        return safeApiCall { requestDoCash(map) }
    }

    private suspend fun requestDoCash(@Body map: Map<String, Any>): WmResultData<DoCashBean> {
        val nonceStr = NumberUtils.randomNum(10000, 99999).toString()
        val currentTime = System.currentTimeMillis()
        // Same signing order as alipayLogin; only the path text differs and must match this
        // endpoint.
        val signN = "/user/v1/withdrawal/doCash" + SignUtils.sort(map) + nonceStr + currentTime
        val pairMd5 = SignUtils.getSignPair(signN)
        val sign = pairMd5.first
        val md5 = pairMd5.second
        val serviceApi = WmRetrofitClient(2).getService()
        val result = serviceApi.doCash(map, sign, md5, nonceStr, currentTime)
        return when (result.code) {
            200 -> {
                WmResultData.Success(result.data)
            }
            5003 -> {
                WmResultData.ErrorMessage(result.message)
            }
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }
            else -> {
                WmResultData.Error(IOException(result.message.toString()))
            }
        }
    }

    /**
     * 获取提现额度
     * @return WmResultData<WithDrawLimitBean>
     */
    suspend fun getWithdrawLimit(): WmResultData<WithDrawLimitBean> {
        return safeApiCall { withdrawLimit() }
    }

    suspend fun withdrawLimit(): WmResultData<WithDrawLimitBean> {
        val serviceApi = WmRetrofitClient(2).getService()
        val result = serviceApi.getWithdrawLimit()
        return when (result.code) {
            200 -> {
                WmResultData.Success(result.data)
            }
            -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }
            else -> {
                WmResultData.Error(IOException(result.message.toString()))
            }
        }
    }

    /**
     * 实名认证
     * @param map Map<String, Any>
     * @return WmResultData<Boolean>
     */
    suspend fun getRealNameAuth(map: Map<String, Any>): WmResultData<Boolean> {
        return safeApiCall { realNameAuth(map) }
    }

    suspend fun realNameAuth(map: Map<String, Any>): WmResultData<Boolean> {
        val serviceApi = WmRetrofitClient(2).getService()
        val result = serviceApi.realNameAuth(map)
        return when (result.code) {
            200 -> {
                WmResultData.Success(result.data)
            }
            -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }
            else -> {
                WmResultData.Error(IOException(result.message.toString()))
            }
        }
    }

    /**
     * 邀请消息
     * @return WmResultData<out InviteMessageBean>
     */
    suspend fun getInviteMessage(): WmResultData<out InviteMessageBean> {
        return safeApiCall { inviteMessage() }
    }

}
