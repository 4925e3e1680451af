package com.garnevik.weiju.shi.jie.repository.datasource

import android.util.Log
import com.garnevik.weiju.shi.jie.api.HgApiResult
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.AnnouncementBean
import com.garnevik.weiju.shi.jie.bean.ProduceList
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.BarrageLibraryBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DoSignBean
import com.garnevik.weiju.shi.jie.bean.hgBean.UserSignMessageBean
import com.garnevik.weiju.shi.jie.util.NumberUtils
import com.garnevik.weiju.shi.jie.util.SignUtils
import com.garnevik.weiju.shi.jie.util.safeApiCall
import retrofit2.http.Body
import java.io.IOException

/**
 * Every request builds a fresh WmRetrofitClient(2) and maps the HgApiResult code to WmResultData
 * the same way, so a change to that mapping has to be made in each method.
 */
class WmRemoteDataSource  {
    private suspend fun productList(): WmResultData<List<ProduceList>> =
        Log.e("wey", "into request userSign4").run {
            // This return exits productList itself. The Int from Log.e is only the receiver of run
            // and is never used.
            return    when (val response =  WmRetrofitClient(2).getService().productList()   ) {
                is HgApiResult -> {
                    Log.e("wey", "code = " + response.code)
                    when (response.code) {
                        200 -> WmResultData.Success(response.data)
                        501 -> {
                            tokenFail()
                            WmResultData.Error(IOException(response.message.toString()))

                        }
                        else -> WmResultData.Error(IOException(response.message.toString()))
                    }
                }
            }



        }
    private suspend fun getAnndateMessage(): WmResultData<AnnouncementBean> =
        Log.e("Announcement", "into request userSign4").run {
            return    when (val response =  WmRetrofitClient(2).getService().display("gxjh_wjsj","tt",108)) {
                is HgApiResult -> {
                    Log.e("Announcement", "message = " + response.message)
                    Log.e("Announcement", "code = " + response.code)
                    Log.e("Announcement", "dateaa = " + response.data)
                    when (response.code) {
                        200 -> WmResultData.Success(response.data)
                        501 -> {
                            tokenFail()
                            WmResultData.Error(IOException(response.message.toString()))

                        }
                        else -> WmResultData.Error(IOException(response.message.toString()))
                    }
                }
            }



        }

    //获取用户签到信息
    suspend fun getUserSignMessage(): WmResultData<UserSignMessageBean> =  safeApiCall {
        Log.e("wey", "into request userSign3").run {
            requestUserSignMessage()
        }
    }

    private suspend fun requestUserSignMessage(): WmResultData<UserSignMessageBean> =
        Log.e("wey", "into request userSign4").run {
            return    when (val response = WmRetrofitClient(2).getService().getUserSignMessage()  ) {
                is HgApiResult -> {
                    Log.e("wey", "code = " + response.code)
                    when (response.code) {
                        200 -> WmResultData.Success(response.data)
                        501 -> {
                            tokenFail()
                            WmResultData.Error(IOException(response.message.toString()))

                        }
                        else -> WmResultData.Error(IOException(response.message.toString()))
                    }
                }
            }

        }

    //签到
    suspend fun doSign(@Body map: MutableMap<String?, Any?>)=  safeApiCall {
        requestDoSign(map)
    }

    private suspend fun requestDoSign(@Body map: MutableMap<String?, Any?>): WmResultData<DoSignBean> {

            // randomNum and timeMills are computed once because the same values go into the signed
            // string and into the request; generating either again would make the sign disagree
            // with what is sent.
            val  randomNum= NumberUtils.randomNum(10000, 99999).toString()
            val  timeMills= System.currentTimeMillis()


            // The signed string is the path, then the sorted map, then the nonce, then the
            // timestamp. Sorting keeps the result independent of the map's iteration order, and
            // the map must not change between signing and sending.
            val pair = SignUtils.getSignPair("/user/v1/task/doSign" + SignUtils.sort(map) +randomNum+ timeMills)

            val encryptedKey= pair.first
            val sign= pair.second



            // The map is sent together with the key and sign from getSignPair, plus the exact
            // nonce and timestamp that were signed.
            return    when (val response = WmRetrofitClient(2).getService().doSign(map,encryptedKey,sign,randomNum,timeMills) ) {
                is HgApiResult -> {

                    // A 501 code calls tokenFail before returning an Error. Any code other than
                    // 200 or 501 becomes an Error carrying the server message in an IOException.
                    when (response.code) {
                        200 -> WmResultData.Success(response.data)
                        501 -> {
                            tokenFail()
                            WmResultData.Error(IOException(response.message.toString()))

                        }
                        else -> WmResultData.Error(IOException(response.message.toString()))
                    }
                }
            }

        }


    //弹幕库
    suspend fun getBarrageLibrary(map: Map<String?, Any?>)=  safeApiCall {
        requestBarrageLibrary(map)
    }

    private suspend fun requestBarrageLibrary(map: Map<String?, Any?>): WmResultData<BarrageLibraryBean> {
            return    when (val response = WmRetrofitClient(2).getService().getBarrageLibrary(map)  ) {
                is HgApiResult -> {
                    when (response.code) {
                        200 -> WmResultData.Success(response.data)
                        501 -> {
                            tokenFail()
                            WmResultData.Error(IOException(response.message.toString()))

                        }
                        else -> WmResultData.Error(IOException(response.message.toString()))
                    }
                }
            }

        }


    //获取生命周期
    suspend fun getlifeCycle()=  safeApiCall {
        lifeCycle()
    }
}
