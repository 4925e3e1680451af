package com.garnevik.weiju.shi.jie.repository.datasource

import android.util.Log
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.IncomeList
import com.garnevik.weiju.shi.jie.bean.InviteMessageBean
import com.garnevik.weiju.shi.jie.bean.InviteMoney
import com.garnevik.weiju.shi.jie.bean.MyInviteData
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.util.safeApiCall
import java.io.IOException

/**
 * Each method maps the response code to a WmResultData: 200 is Success, -1 is ErrorMessage("-1"),
 * and 501 calls tokenFail() and then returns Error.
 */
class WmRemoteDataSource {




    /**
     * Unlike the methods below, a 200 with null data still gives Success with an empty
     * InviteMessageBean. Any code other than 200, -1 or 501, 5003 included, becomes an Error
     * wrapping an IOException, not an ErrorMessage.
     */
    suspend fun inviteMessage(): WmResultData<InviteMessageBean> {

        val loginResult = WmRetrofitClient(2).service.getInViteMessage()
        // Logs the server message for every response, successful ones too.
        Log.e("inviteMessage", loginResult.message)
        return when {
            loginResult.code == 200 -> {
                if (loginResult.data != null) {
                    WmResultData.Success(loginResult.data)
                } else {
                    // No data returned: fall back to an empty bean
                    WmResultData.Success( InviteMessageBean())
                }
            }


            loginResult.code == -1 -> {
                // Returns the literal "-1", not the server message, so callers can tell this case
                // apart by that string.
                WmResultData.ErrorMessage("-1")
            }
            loginResult.code == 501 -> {
                // tokenFail() runs before the Error is built, so its effects happen even though
                // this call reports a failure.
                tokenFail()
                WmResultData.Error(
                    IOException(
                        loginResult.message.toString()
                    )
                )
            }
            else -> {
                WmResultData.Error(
                    IOException(
                        loginResult.message.toString()
                    )
                )
            }
        }
    }

    suspend fun getInviteImageMessage(): WmResultData<String> {
        return safeApiCall { inviteImageMessage() }
    }


    suspend fun postLevelPromotion(): WmResultData<Boolean> {
        return safeApiCall { levelPromotion() }
    }





    /**
     * Codes other than 200, -1 and 501 give an ErrorMessage carrying the server's text, and 5003
     * gets the same result. On 200 the data is passed on as received, with no empty fallback.
     */
    suspend fun levelPromotion(): WmResultData<Boolean> {

        val loginResult = WmRetrofitClient(2).service.levelPromotion()
        return when {
            loginResult.code == 200 -> {
                WmResultData.Success(loginResult.data)
            }
            loginResult.code == -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            loginResult.code == 5003 -> {
                WmResultData.ErrorMessage(loginResult.message)
            }
            loginResult.code == 501 -> {
                tokenFail()
                WmResultData.Error(
                    IOException(
                        loginResult.message.toString()
                    )
                )

            }
            else -> {
                WmResultData.ErrorMessage(loginResult.message)
            }

        }
    }

    suspend fun getMyInviteData(): WmResultData<MyInviteData> {
        return safeApiCall { myInviteData() }
    }




    suspend fun myInviteData(): WmResultData<MyInviteData> {

        val loginResult = WmRetrofitClient(2).service.myInviteData()
        return when {
            loginResult.code == 200 -> {
                WmResultData.Success(loginResult.data)
            }
            loginResult.code == -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            loginResult.code == 5003 -> {
                WmResultData.ErrorMessage(loginResult.message)
            }
            loginResult.code == 501 -> {
                tokenFail()
                WmResultData.Error(
                    IOException(
                        loginResult.message.toString()
                    )
                )

            }
            else -> {
                WmResultData.ErrorMessage(loginResult.message)
            }

        }
    }
    suspend fun getIncomeFriendList(map: Map<String, Any>): WmResultData<IncomeList> {
        return safeApiCall { incomefriendList(map) }
    }



    /**
     * The map is passed unchanged to the service call, so its keys and values must already match
     * what that request expects.
     */
    suspend fun incomefriendList(map: Map<String, Any>): WmResultData<IncomeList> {

        val loginResult = WmRetrofitClient(2).service.incomefriendList(map)
        return when {
            loginResult.code == 200 -> {
                WmResultData.Success(loginResult.data)
            }
            loginResult.code == -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            loginResult.code == 5003 -> {
                WmResultData.ErrorMessage(loginResult.message)
            }
            loginResult.code == 501 -> {
                tokenFail()
                WmResultData.Error(
                    IOException(
                        loginResult.message.toString()
                    )
                )

            }
            else -> {
                WmResultData.ErrorMessage(loginResult.message)
            }


        }
    }


    suspend fun getUserInviteAccount(): WmResultData<InviteMoney> {
        return safeApiCall { userInviteAccount() }
    }





    suspend fun userInviteAccount(): WmResultData<InviteMoney> {

        val loginResult = WmRetrofitClient(2).service.getUserInviteAccount()
        return when {
            loginResult.code == 200 -> {
                WmResultData.Success(loginResult.data)
            }
            loginResult.code == -1 -> {
                WmResultData.ErrorMessage("-1")
            }
            loginResult.code == 5003 -> {
                WmResultData.ErrorMessage(loginResult.message)
            }
            loginResult.code == 501 -> {
                tokenFail()
                WmResultData.Error(
                    IOException(
                        loginResult.message.toString()
                    )
                )

            }
            else -> {
                WmResultData.ErrorMessage(loginResult.message)
            }

        }
    }

}
