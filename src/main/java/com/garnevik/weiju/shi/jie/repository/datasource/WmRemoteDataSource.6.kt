package com.garnevik.weiju.shi.jie.repository.datasource

import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.AdFrequencyConfigBean
import com.garnevik.weiju.shi.jie.bean.WithCountBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.util.safeApiCall
import java.io.IOException

// Remote calls for user signing, Alipay account binding, ad frequency settings,
// user account and invite withdrawal products, each mapping the API result to a WmResultData.
class WmRemoteDataSource {
    /* 用户签到*/
    suspend fun userSign(map: Map<String, Any?>): WmResultData<Boolean> {
        // This call is not wrapped in safeApiCall, so an exception thrown by the service call
        // reaches the caller instead of becoming a WmResultData.
        val result = WmRetrofitClient(2).service.userSign(map)
        return when (result.code) {
            // Only code 200 counts as success. Code -1 becomes ErrorMessage holding the literal
            // "-1" rather than the server message, which keeps it apart from Error results.
            200 -> WmResultData.Success(result.data)
            -1 -> WmResultData.ErrorMessage("-1")
            501 -> {
                // On 501, tokenFail() runs first, and an Error with the server message is still
                // returned.
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }

            else -> WmResultData.Error(IOException(result.message.toString()))
        }
    }


    /* 绑定支付宝*/
    suspend fun postBindAlipayAccount(map: Map<String, Any?>): WmResultData<Boolean> {
        // This public entry point runs the raw request through safeApiCall. Each get/post method
        // below pairs with its request method the same way.
        return safeApiCall(call = { bindAlipayAccount(map) })
    }


    suspend fun bindAlipayAccount(map: Map<String, Any?>): WmResultData<Boolean> {
        // A new WmRetrofitClient(2) is built on every request, here and in the methods below.
        val result = WmRetrofitClient(2).service.bindAlipayAccount(map)
        return when (result.code) {
            200 -> WmResultData.Success(result.data)
            -1 -> WmResultData.ErrorMessage("-1")
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }

            else -> WmResultData.Error(IOException(result.message.toString()))
        }
    }

    suspend fun postUserSignRelease(): WmResultData<Boolean> {
        return safeApiCall(call = { userSignRelease() })
    }


    /**
     * This uses the same code mapping as userSign. Anything other than 200, -1 or 501 yields
     * Error.
     */
    suspend fun userSignRelease(): WmResultData<Boolean> {
        val result = WmRetrofitClient(2).service.userSignRelease()
        return when (result.code) {
            200 -> WmResultData.Success(result.data)
            -1 -> WmResultData.ErrorMessage("-1")
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }

            else -> WmResultData.Error(IOException(result.message.toString()))
        }
    }

    /*广告频率配置*/
    suspend fun getAdFrequencyConfig(): WmResultData<AdFrequencyConfigBean> {
        return safeApiCall(call = { adFrequencyConfig() })
    }


    suspend fun adFrequencyConfig(): WmResultData<AdFrequencyConfigBean> {
        val result = WmRetrofitClient(2).service.adFrequencyConfig()
        return when (result.code) {
            200 -> WmResultData.Success(result.data)
            -1 -> WmResultData.ErrorMessage("-1")
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }

            else -> WmResultData.Error(IOException(result.message.toString()))
        }
    }

    /*用户账户详情*/
    suspend fun getUserAccount(map: Map<String, Any?>): WmResultData<UserAccountBean> {
        return safeApiCall(call = { userAccount(map) })
    }


    suspend fun userAccount(map: Map<String, Any?>): WmResultData<UserAccountBean> {
        val result = WmRetrofitClient(2).service.getUserAccount(map)
        return when (result.code) {
            200 -> WmResultData.Success(result.data)
            -1 -> WmResultData.ErrorMessage("-1")
            501 -> {
                tokenFail()
                WmResultData.Error(IOException(result.message.toString()))
            }

            else -> WmResultData.Error(IOException(result.message.toString()))
        }
    }

    /*邀请提现商品 */
    suspend fun getInviteWithdrawalProduct(): WmResultData<WithCountBean> {
        return safeApiCall(call = { inviteWithdrawalProduct() })
    }

}
