package com.garnevik.weiju.shi.jie.repository.datasource

import android.util.Log
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.MyInviteUserList
import com.garnevik.weiju.shi.jie.bean.RiskAdPlatformBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.PayProductList
import com.garnevik.weiju.shi.jie.util.safeApiCall
import java.io.IOException
import retrofit2.http.Body

// Remote calls for invitations, friend binding, risk reporting and payment data.
object WmRemoteDataSource {
    /**
     * The get/post/getReport wrappers run the matching mapping function inside safeApiCall; the
     * unwrapped functions stay public and are called without it.
     */
    suspend fun getMyInviteUserList(pageNum: Int, pageSize: Int) = safeApiCall { myInviteUserList( pageNum, pageSize) }
    suspend fun myInviteUserList(pageNum: Int, pageSize: Int): WmResultData<MyInviteUserList> {
        val result = WmRetrofitClient(2).service.myInviteUserList(pageNum, pageSize)
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else if (result.code == -1) {
            // Code -1 yields the literal string "-1" rather than the server message, so callers
            // can tell it apart from other failures by that text.
            WmResultData.ErrorMessage("-1")
        } else if (result.code == 5003){
            WmResultData.ErrorMessage(result.message)
        } else if (result.code == 501) {
            // tokenFail() runs before the Error is returned, so its effect happens even if the
            // caller ignores the result.
            tokenFail()
            WmResultData.Error(IOException(result.message.toString()))
        } else {
            WmResultData.ErrorMessage(result.message)
        }
    }

    suspend fun postBindFriend(@Body map: Map<String, Any>) = safeApiCall { bindFriend(map) }
    suspend fun bindFriend(@Body map: Map<String, Any>): WmResultData<Boolean> {
        val result = WmRetrofitClient(2).service.bindFriend(map)
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else if (result.code == -1) {
            WmResultData.ErrorMessage("-1")
        } else if (result.code == 5003){
            WmResultData.ErrorMessage(result.message)
        } else if (result.code == 501) {
            tokenFail()
            WmResultData.Error(IOException(result.message.toString()))
        } else {
            WmResultData.ErrorMessage(result.message)
        }
    }



     /**
      * This call has no safeApiCall wrapper, and the server message is logged before the code is
      * checked.
      */
     suspend fun inviteImageMessage(): WmResultData<String> {
        val result = WmRetrofitClient(2).service.getInViteImageMessage()
        Log.e("inviteMessage", result.message)
        return if (result.code == 200) {
            // Missing data on a 200 becomes Success(""), so callers never get a null image message
            // from this path.
            if(result.data!=null){
                WmResultData.Success(result.data)
            }else{
                WmResultData.Success("")

            }
        } else if (result.code == -1) {
            WmResultData.ErrorMessage("-1")
        } else if (result.code == 501) {
            tokenFail()
            WmResultData.Error(IOException(result.message.toString()))
        } else {
            // Unlike the invite and bind calls, unknown codes here return Error wrapping an
            // IOException, not ErrorMessage.
            WmResultData.Error(IOException(result.message.toString()))
        }
     }

    suspend fun getPayProductList() = safeApiCall { payProductList() }

    /**
     * The whole request and mapping run inside safeApiCall, so there is no separate unwrapped
     * variant.
     */
    suspend fun  riskAdPlatform(fid:String): WmResultData<List<RiskAdPlatformBean>> = safeApiCall {
        val result = WmRetrofitClient(2).service.riskAdPlatform(fid)
        if (result.code == 200) {
            WmResultData.Success(result.data)
        } else if (result.code == -1) {
            WmResultData.ErrorMessage("-1")
        } else if (result.code == 501) {
            tokenFail()
            WmResultData.Error(IOException(result.message.toString()))
        } else {
            WmResultData.Error(IOException(result.message.toString()))
        }
    }


    suspend fun getReportRiskDevice(@Body map:Map<String, Any>) = safeApiCall { reportRiskDevice(map) }
    suspend fun reportRiskDevice(@Body map:Map<String, Any>): WmResultData<String> {
        val result = WmRetrofitClient(2).service.reportRiskDevice(map)
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else if (result.code == -1) {
            WmResultData.ErrorMessage("-1")
        } else if (result.code == 501) {
            tokenFail()
            WmResultData.Error(IOException(result.message.toString()))
        } else {
            WmResultData.Error(IOException(result.message.toString()))
        }
    }


    suspend fun payProductList(): WmResultData<PayProductList> {
        val result = WmRetrofitClient(2).service.getPayProductList()
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else if (result.code == -1) {
            WmResultData.ErrorMessage("-1")
        } else if (result.code == 501) {
            tokenFail()
            WmResultData.Error(IOException(result.message.toString()))
        } else {
            WmResultData.Error(IOException(result.message.toString()))
        }
    }


    suspend fun getPayMessage(@Body map: Map<String, Any>) = safeApiCall { payMessage(map) }

}
