/*
 * Wraps each backend endpoint the app calls in a pair of suspend methods: a public one that hands
 * a lambda to safeApiCall, and a worker that gets a service from WmRetrofitClient(2), sends the
 * request and maps the response code onto a WmResultData variant. Code 200 becomes Success with
 * the response data; -1 and a few endpoint-specific codes become ErrorMessage; most other codes
 * become an Error wrapping an IOException built from the server message. On most endpoints, code
 * 501 first calls tokenFail, which wipes the stored token and relaunches the splash screen, so
 * that branch has effects beyond its return value. Signed endpoints build one string from the
 * path, the sorted parameters, a random nonce and the current time, pass it to
 * SignUtils.getSignPair, and send both halves of the pair with that same nonce and timestamp. The
 * only shared effects are the token store, the is_valid preference and MainActivity.adLoadCheck.
 */
package com.garnevik.weiju.shi.jie.repository.datasource

import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.garnevik.weiju.shi.jie.adapter.AchieveData
import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.adapter.MineAchieveData
import com.garnevik.weiju.shi.jie.api.HgApiResult
import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.AboutReward
import com.garnevik.weiju.shi.jie.bean.AdFrequencyConfigBean
import com.garnevik.weiju.shi.jie.bean.AnnouncementBean
import com.garnevik.weiju.shi.jie.bean.Getbyconfigkey
import com.garnevik.weiju.shi.jie.bean.GetbyconfigkeyRequest
import com.garnevik.weiju.shi.jie.bean.IncomeList
import com.garnevik.weiju.shi.jie.bean.IncomeParentBean
import com.garnevik.weiju.shi.jie.bean.InviteMessageBean
import com.garnevik.weiju.shi.jie.bean.InviteMoney
import com.garnevik.weiju.shi.jie.bean.MyInviteData
import com.garnevik.weiju.shi.jie.bean.MyInviteUserList
import com.garnevik.weiju.shi.jie.bean.ProduceList
import com.garnevik.weiju.shi.jie.bean.RadLifeCycleBean
import com.garnevik.weiju.shi.jie.bean.RewardReport
import com.garnevik.weiju.shi.jie.bean.RiskAdPlatformBean
import com.garnevik.weiju.shi.jie.bean.SelectChannelSwitch
import com.garnevik.weiju.shi.jie.bean.SignBean
import com.garnevik.weiju.shi.jie.bean.WithCountBean
import com.garnevik.weiju.shi.jie.bean.WithDrawRecordsBean
import com.garnevik.weiju.shi.jie.bean.WmFeedbackBean
import com.garnevik.weiju.shi.jie.bean.WmUpdateBean
import com.garnevik.weiju.shi.jie.bean.WxLoginBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.BarrageLibraryBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DailyTaskBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DoCashBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DoSignBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DoneTaskBean
import com.garnevik.weiju.shi.jie.bean.hgBean.GroupConfig
import com.garnevik.weiju.shi.jie.bean.hgBean.OrderInfoBean
import com.garnevik.weiju.shi.jie.bean.hgBean.PayMessage
import com.garnevik.weiju.shi.jie.bean.hgBean.PayProductList
import com.garnevik.weiju.shi.jie.bean.hgBean.TokenBean
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.bean.hgBean.UserSignMessageBean
import com.garnevik.weiju.shi.jie.bean.hgBean.WeChatLoginBean
import com.garnevik.weiju.shi.jie.bean.hgBean.WithDrawLimitBean
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import com.garnevik.weiju.shi.jie.util.ChannelUtil
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.util.NumberUtils
import com.garnevik.weiju.shi.jie.util.SignUtils
import com.garnevik.weiju.shi.jie.util.safeApiCall
import com.solrato.base.JPSky
import java.io.IOException
import java.util.HashMap
import retrofit2.http.Body

/**
 * Has no fields of its own; every method gets a new service from WmRetrofitClient(2) at call time,
 * so this class caches nothing between requests.
 */
class WmRemoteDataSource {

    //es上报数据
    suspend fun reportEcmp(map: Map<String, Any>): WmResultData<String> {
        // The worker reportEcmpInfo is public, so a caller can also invoke it directly and skip
        // this safeApiCall wrapper.
        return safeApiCall(call = { reportEcmpInfo(map) })
    }

    suspend fun reportEcmpInfo(map: Map<String, Any>): WmResultData<String> {
        // The nonce is drawn with bounds 10000 and 99999 and turned into text. The same nonStr and
        // timeStr go into both the signed path and the request arguments, so changing one without
        // the other makes the signature and the sent values describe different requests.
        val nonStr: String = NumberUtils.randomNum(10000, 99999).toString()
        val timeStr: Long = System.currentTimeMillis()
        // The signed text is the endpoint path, then SignUtils.sort(map), then the nonce digits,
        // then the millisecond time digits, with no separators. With nonce 48213 and time T, the
        // string ends in 48213 followed directly by the digits of T, so the order of the four
        // parts matters.
        val path: String = "/user/v1/firstAd/report" + SignUtils.sort(map) + nonStr + timeStr
        // The first and second elements of the pair are cast to String and passed, in that order,
        // as the two signature arguments of service.reportEcmp.
        val key = SignUtils.getSignPair(path)

        val service = WmRetrofitClient(2).service
        val response =
            service.reportEcmp(map, key.first as String, key.second as String, nonStr, timeStr)
        // Code -1 keeps the server's own message in an ErrorMessage. Code 501 ends the session
        // through tokenFail before failing. Every other non-200 code becomes a plain Error.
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
        // Takes no parameters; the worker fills in the device register id itself.
        return safeApiCall(call = { requestLoadCheck() })
    }

    private suspend fun requestLoadCheck(): WmResultData<String> {
        val map = HashMap<String, Any>()
        // fid is read from JPSky.getRegisterId() when the request is made, so the check always
        // uses the current register id.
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

            // Code 5000 becomes a success holding the literal "{}" body after the static
            // MainActivity.adLoadCheck is set to 2. Callers see no error for this code and must
            // read that flag to learn about this outcome.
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
     * Ends the session: empties the stored token, sets is_valid to false through SPUtils, and
     * opens SplashActivity with the isQuitLogin extra set to true. Many response handlers call it
     * on code 501, so it runs once for each request that fails that way, including several at the
     * same time.
     */
    fun tokenFail() {
        MmkvUtil.set("token", "")
        SPUtils.getInstance().put("is_valid",false)
        // The intent is built on CkMyApplication.CONTEXT rather than on a caller's activity.
        // FLAG_ACTIVITY_NEW_TASK is what lets Android start an activity from a context that is not
        // an activity.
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
                // A null data field is replaced by an empty string, so Success here always holds a
                // non-null String.
                return WmResultData.Success(response.data ?: "")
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
        // Passes the fixed app source and channel literals shown here, not values read at runtime.
        val response = service.getUpdate("gxjh_wjsj", "tt")
        when (response.code) {
            200 -> {
                // The !! throws NullPointerException if the server answers 200 with no data; that
                // exception leaves this method rather than becoming an Error.
                return WmResultData.Success(response.data!!)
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
        // The log call only writes to logcat; the value of the lambda is the result of
        // productList.
        return safeApiCall(call = {
            Log.e("wey", "into request userSign3")
            productList()
        })
    }

    suspend fun getAnndate(): WmResultData<AnnouncementBean> {
        return safeApiCall(call = { getAnndateMessage() })
    }


    /**
     * The expression body runs Log.e first and uses its Int result as the receiver of run. The
     * return inside run leaves productList itself with the value of the when.
     */
    private suspend fun productList(): WmResultData<List<ProduceList>> =
        Log.e("wey", "into request userSign4").run {
            // This when has only an else branch, so it just binds response to a name for the inner
            // check on response.code.
            return    when (val response =  WmRetrofitClient(2).getService().productList()   ) {
                else -> {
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
            // display receives the fixed app source, the channel literal and the version 108, the
            // same values select_channel_switch sends.
            return    when (val response =  WmRetrofitClient(2).getService().display("gxjh_wjsj","tt",108)) {
                else -> {
                    // The message, code and full data are each logged before mapping, so
                    // announcement contents end up in logcat.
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
        // The log call's Int result is discarded by run; only requestUserSignMessage's value is
        // returned through safeApiCall.
        Log.e("wey", "into request userSign3").run {
            requestUserSignMessage()
        }
    }

    private suspend fun requestUserSignMessage(): WmResultData<UserSignMessageBean> =
        Log.e("wey", "into request userSign4").run {
            return    when (val response = WmRetrofitClient(2).getService().getUserSignMessage()  ) {
                else -> {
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
    suspend fun doSign(@Body map: Map<String, Any>)=  safeApiCall {
        // The return type is inferred from requestDoSign as WmResultData<DoSignBean>.
        requestDoSign(map)
    }

    private suspend fun requestDoSign(@Body map: Map<String, Any>): WmResultData<DoSignBean> {

            val  randomNum= NumberUtils.randomNum(10000, 99999).toString()
            val  timeMills= System.currentTimeMillis()


            // The signed text is /user/v1/task/doSign, then whatever SignUtils.sort produces for
            // the body map, then the nonce digits, then the millisecond time. For nonce 31007 and
            // time T, the string ends in 31007 followed by the digits of T.
            val pair = SignUtils.getSignPair("/user/v1/task/doSign" + SignUtils.sort(map) +randomNum+ timeMills)

            val encryptedKey= pair.first
            val sign= pair.second



            // The same randomNum and timeMills values go to doSign as plain arguments next to the
            // map and both halves of the pair, keeping the request consistent with what was
            // signed.
            return    when (val response = WmRetrofitClient(2).getService().doSign(map,encryptedKey,sign,randomNum,timeMills) ) {
                else -> {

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
    suspend fun getBarrageLibrary(map: Map<String, Any>)=  safeApiCall {
        // The return type is inferred from requestBarrageLibrary as
        // WmResultData<BarrageLibraryBean>.
        requestBarrageLibrary(map)
    }

    private suspend fun requestBarrageLibrary(map: Map<String, Any>): WmResultData<BarrageLibraryBean> {
            // The query map is sent as given, with no nonce, timestamp or signature added.
            return    when (val response = WmRetrofitClient(2).getService().getBarrageLibrary(map)  ) {
                else -> {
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


    /**
     * 生命周期上报
     */
    private suspend fun lifeCycle(): WmResultData<RadLifeCycleBean> {
        // The request takes no parameters and carries no signature; the result follows the usual
        // three-way split on 200, 501 and everything else.
        val baseResponse = WmRetrofitClient(2).getService().lifeCycle()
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
     * 获取每日任务
     */
    suspend fun getDailyTask(): WmResultData<DailyTaskBean> {
        return safeApiCall { requestDailyTask() }
    }

    private suspend fun requestDailyTask(): WmResultData<DailyTaskBean> {
        // Same mapping as lifeCycle: only code 501 has a side effect, through tokenFail.
        val baseResponse: HgApiResult<DailyTaskBean> =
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

    /**
     * Never returns Error or ErrorMessage for a bad code. Code 200 yields IsSuccess carrying the
     * server's success flag, and any other code yields IsSuccess(false), so callers only read the
     * boolean. Code 501 does not call tokenFail here.
     */
    private suspend fun checkToken(): WmResultData<String?> {
        val response = WmRetrofitClient(2).getService().checkToken()
        return if (response.code == 200) {
            WmResultData.IsSuccess(response.success)
        } else {
            WmResultData.IsSuccess(false)
        }
    }

    /**
     * 微信登录
     */
    suspend fun loginByWechat(map: Map<String, Any>): WmResultData<WeChatLoginBean> {
        return safeApiCall { loginByWx(map) }
    }

    /**
     * On this endpoint, code 501 does not call tokenFail; it returns ErrorMessage("501") and
     * leaves the next step to the caller. Codes 5000 and 5002 become ErrorMessage with fixed
     * Chinese text meant for display.
     */
    private suspend fun loginByWx(map: Map<String, Any>): WmResultData<WeChatLoginBean> {
        val baseResponse: HgApiResult<WeChatLoginBean> =
            WmRetrofitClient(2).getService().loginByWx(map)
        return if (baseResponse.code == 200) {
            // 登录成功
            WmResultData.Success(baseResponse.data)
        } else if (baseResponse.code == 501) {
            WmResultData.ErrorMessage("501")
        } else if (baseResponse.code == 5000) {
            // 用户ID风控控制拒绝登录
            WmResultData.ErrorMessage("该用户已被风控拒绝")
        } else if (baseResponse.code == 5002) {
            // 该用户已被禁用
            WmResultData.ErrorMessage("该用户已被禁用")
        } else {
            // Unlisted codes become an Error whose text is "Failed to " plus the server message; a
            // message of timeout yields Failed to timeout.
            WmResultData.Error(IOException("Failed to ${baseResponse.message}"))
        }
    }

    /**
     * 广告上报
     */
    suspend fun postAdReport(map: Map<String, Any>): WmResultData<RewardReport?> {
        return safeApiCall { adReport(map) }
    }

    /**
     * Signed like the other report calls, using /user/v1/report/adReport and the sorted map.
     */
    private suspend fun adReport(map: Map<String, Any>): WmResultData<RewardReport?> {
        val nonceStr = NumberUtils.randomNum(10000, 99999).toString()
        val timestamp = System.currentTimeMillis()
        val signaturePair = SignUtils.getSignPair("/user/v1/report/adReport" + SignUtils.sort(map) + nonceStr + timestamp)
        val baseResponse = WmRetrofitClient(2).getService()
            .adReport(map, signaturePair.first, signaturePair.second, nonceStr, timestamp)
        // Any code other than 200 yields IsSuccess(true), and tokenFail is never called. A caller
        // tells the two outcomes apart only by the variant: Success carries the RewardReport,
        // IsSuccess carries none.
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


    //点击"领取"按钮的接口
    private suspend fun rewardAdReport(map: Map<String, Any>): WmResultData<RewardReport?> {
        val randomNumStr = NumberUtils.randomNum(10000, 99999).toString()
        val currentTimeMillis = System.currentTimeMillis()
        val url = "/user/v1/report/rewardAdReport" + SignUtils.sort(map) + randomNumStr + currentTimeMillis
        val signPair = SignUtils.getSignPair(url)
        val encryptedKey = signPair.first
        val sign = signPair.second
        val result = WmRetrofitClient(2).service.rewardAdReport(
            map,
            encryptedKey,
            sign,
            randomNumStr,
            currentTimeMillis
        )
        // Every non-200 code, 501 included, becomes an Error prefixed with "Failed to ", and the
        // session is left untouched.
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else {
            WmResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    //获取预估金币
    suspend fun getEstimateRewardCoin(): WmResultData<AboutReward> {
        return safeApiCall { estimateRewardCoin() }
    }

    /**
     * Sends only CkMyApplication.fid as read at call time; no signature is built.
     */
    private suspend fun estimateRewardCoin(): WmResultData<AboutReward> {
        val map = mutableMapOf<String, Any>()
        val fid = CkMyApplication.fid
        val result = WmRetrofitClient(2).service.estimateRewardCoin(fid)
        return if (result.code == 200) {
            WmResultData.Success(result.data)
        } else {
            WmResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    //上传注册id
    suspend fun postMobRegistrationId(registrationId: String): WmResultData<Boolean> {
        return safeApiCall { mobRegistrationId(registrationId = registrationId) }
    }

    /**
     * The body is a one-entry map under the key registrationId. A non-200 code gives a "Failed to
     * " Error and does not end the session.
     */
    private suspend fun mobRegistrationId(registrationId: String): WmResultData<Boolean> {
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

    suspend fun getbyconfig(body: GetbyconfigkeyRequest): WmResultData<Getbyconfigkey> {
        return safeApiCall { getbyconfigkey(body) }
    }

    /**
     * Unpacks the request object into four named arguments, one for each of its fields.
     */
    private suspend fun getbyconfigkey(body: GetbyconfigkeyRequest): WmResultData<Getbyconfigkey> {
        val result = WmRetrofitClient(2).service.getbyconfigkey(
            appSource = body.appSource,
            channel = body.channel,
            appVersion = body.appVersion,
            configKey = body.configKey,
        )
        return if (result.code == 200) {
            // The data is force-unwrapped, so a 200 response with a null payload throws
            // NullPointerException out of this method.
            WmResultData.Success(result.data!!)
        } else {
            WmResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    suspend fun selectChannelSwitch():WmResultData<SelectChannelSwitch> {
        return safeApiCall { select_channel_switch() }
    }
    /**
     * Sends the fixed app source, channel and version literals shown below rather than values from
     * ChannelUtil or AppUtils.
     */
    private suspend fun select_channel_switch(): WmResultData<SelectChannelSwitch>{
        val result = WmRetrofitClient(2).service.select_channel_switch(
            appSource = "gxjh_wjsj",
            channel = "tt",
            appVersion = 108,
        )
        return if (result.code == 200) {
            // A null payload on 200 is replaced by a default SelectChannelSwitch(), so Success
            // never holds null here.
            WmResultData.Success(result.data ?: SelectChannelSwitch())
        } else {
            WmResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    suspend fun getToken(map: Map<String, Any>): WmResultData<TokenBean> {
        return safeApiCall { token(map) }
    }

    /**
     * Codes 5002 and -1 become ErrorMessage holding the code as text, for example
     * ErrorMessage("5002"), so callers must compare strings. Code 501 is not handled separately
     * here and falls through to the generic Error without calling tokenFail.
     */
    private suspend fun token(map: Map<String, Any>): WmResultData<TokenBean> {
        val result = WmRetrofitClient(2).service.getToken(map)
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == 5002) return WmResultData.ErrorMessage("5002")
        else if (result.code == -1) return WmResultData.ErrorMessage("-1")
        else return WmResultData.Error(IOException("${result.message}"))
    }

    /**
     * 判断设备是否风险设备
     */
    suspend fun riskDevice(map: Map<String, Any>): WmResultData<Boolean> {
        // This method is public and has no safeApiCall of its own. Called directly, any exception
        // thrown by the service call reaches the caller; getRiskDevice below is the wrapped entry
        // point.
        val result = WmRetrofitClient(2).service.getRiskDevice(map)
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == -1) return WmResultData.ErrorMessage("-1")
        else if (result.code == 501) {
            tokenFail()
            return WmResultData.Error(IOException("${result.message}"))
        } else return WmResultData.Error(IOException("${result.message}"))
    }

    suspend fun getRiskDevice(map: Map<String, Any>): WmResultData<Boolean> = safeApiCall {
        riskDevice(map)
    }

    /*
    上报任务完成，请求带签名
     */
    suspend fun takeDone(map: MutableMap<String, Any>): WmResultData<DoneTaskBean> {
        // Writes advertiseId into the given map before signing, so the id is part of the sorted,
        // signed parameters and the caller's map is changed. getTakeDone passes a copy made by
        // toMutableMap, so the map its caller holds stays unchanged.
        val advertiseId = JPSky.getAdvertiseId()
        map["advertiseId"] = advertiseId
        val nonceStr = NumberUtils.randomNum(10000, 99999).toString()
        val timeStamp = System.currentTimeMillis()
        // The signed text is /user/v1/task/done, the sorted map including advertiseId, the nonce
        // and the timestamp, in that order.
        val signPair = SignUtils.getSignPair("/user/v1/task/done" + SignUtils.sort(map) + nonceStr + timeStamp)
        val encryptedKey = signPair.first
        val sign = signPair.second
        // A second read of JPSky.getAdvertiseId() is logged under the bdd tag and sent as its own
        // argument next to the signed map.
        val advertiseId1 = JPSky.getAdvertiseId()
        Log.d("bdd", "takeDone: $advertiseId1")
        val result = WmRetrofitClient(2).service.getDoneTask(map, encryptedKey, sign, nonceStr, advertiseId1, timeStamp)
        // Code -1 returns the server's message, not the literal "-1" that several other endpoints
        // return.
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == -1) return WmResultData.ErrorMessage(result.message)
        else if (result.code == 501) {
            tokenFail()
            return WmResultData.Error(IOException("${result.message}"))
        } else return WmResultData.Error(IOException("${result.message}"))
    }

    suspend fun getTakeDone(map: Map<String, Any>): WmResultData<DoneTaskBean> = safeApiCall {
        takeDone(map.toMutableMap())
    }

    suspend fun groupConfig(configKey: String?): WmResultData<GroupConfig> {
        // Takes the channel from ChannelUtil and the version code from AppUtils at call time. A
        // null configKey is sent as an empty string.
        val result = WmRetrofitClient(2).service.getGroupConfig(
            "gxjh_wjsj",
            ChannelUtil.getChannel(Utils.getApp()),
            AppUtils.getAppVersionCode(), configKey ?: ""
        )
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == -1) return WmResultData.ErrorMessage(result.message)
        else if (result.code == 501) {
            tokenFail()
            return WmResultData.Error(IOException("${result.message}"))
        } else return WmResultData.Error(IOException("${result.message}"))
    }

    suspend fun getGroupConfig(configKey: String?): WmResultData<GroupConfig> = safeApiCall {
        groupConfig(configKey)
    }

    suspend fun userSignContract(): WmResultData<SignBean> {
        // Same mapping as riskDevice: 200 Success, -1 as the literal "-1", 501 ending the session,
        // anything else an Error.
        val result = WmRetrofitClient(2).service.userSignContract()
        if (result.code == 200) return WmResultData.Success(result.data)
        else if (result.code == -1) return WmResultData.ErrorMessage("-1")
        else if (result.code == 501) {
            tokenFail()
            return WmResultData.Error(IOException("${result.message}"))
        } else return WmResultData.Error(IOException("${result.message}"))
    }

    suspend fun getUserSignContract(): WmResultData<SignBean> = safeApiCall {
        userSignContract()
    }

    /**
     * The return type is given explicitly and matches userSign's.
     */
    suspend fun getUserSign(map: Map<String, Any>): WmResultData<Boolean> = safeApiCall {
        userSign(map)
    }

    // Remote calls for user signing, Alipay account binding, ad frequency settings,
    // user account and invite withdrawal products, each mapping the API result to a WmResultData.
    /* 用户签到*/
    suspend fun userSign(map: Map<String, Any>): WmResultData<Boolean> {
        // Like the other methods in this group, this worker is public and can be called without
        // the safeApiCall wrapper declared above it.
        val result = WmRetrofitClient(2).service.userSign(map)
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


    /* 绑定支付宝*/
    suspend fun postBindAlipayAccount(map: Map<String, Any>): WmResultData<Boolean> {
        return safeApiCall(call = { bindAlipayAccount(map) })
    }


    suspend fun bindAlipayAccount(map: Map<String, Any>): WmResultData<Boolean> {
        // Sends the map unsigned. alipayLogin further down uses a different service method with a
        // signed /user/v1/bindZfb request.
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


    suspend fun userSignRelease(): WmResultData<Boolean> {
        // Takes no parameters and sends an empty request; only the response code is mapped.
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
        // No parameters; the returned configuration is passed through unchanged on 200, including
        // a null payload.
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
    suspend fun getUserAccount(map: Map<String, Any>): WmResultData<UserAccountBean> {
        return safeApiCall(call = { userAccount(map) })
    }


    suspend fun userAccount(map: Map<String, Any>): WmResultData<UserAccountBean> {
        // The map is passed through as given, with no signing.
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
        // Wraps inviteWithdrawalProduct, which is declared further down beside the invite reward
        // section.
        return safeApiCall(call = { inviteWithdrawalProduct() })
    }


    suspend fun getWithDrawList(map: Map<String, Any>): WmResultData<List<WithDrawRecordsBean>> {
        return safeApiCall(call = { withDrawList(map) })
    }

    suspend fun withDrawList(map: Map<String, Any>): WmResultData<List<WithDrawRecordsBean>> {
        // Signs /user/v1/withdrawal/list with the sorted query map, the nonce and the timestamp,
        // and sends the two halves of the pair with those same values.
        val path = "/user/v1/withdrawal/list"
        val randomcode = NumberUtils.randomNum(10000, 99999).toString()
        val timestamp = System.currentTimeMillis()
        val signpair = SignUtils.getSignPair(path + SignUtils.sort(map) + randomcode + timestamp)
        val encryptedKey = signpair.first
        val sign = signpair.second
        val service = WmRetrofitClient(2).service
        val result = service.getWithDrawList(map, encryptedKey, sign, randomcode, timestamp)
        // The server message is logged on every call, whatever the code.
        Log.e("getWithDrawList", result.message)
        return when {
            result.code == 200 -> {
                // A null list and an empty list take the same branch and become a new empty
                // mutable list, so Success here always holds a non-null list.
                if (null == result.data || result.data.isNullOrEmpty()) {
                    WmResultData.Success(mutableListOf())
                } else {
                    WmResultData.Success(result.data)
                }
            }
            result.code == -1 -> WmResultData.ErrorMessage("-1")
            result.code == 501 -> {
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
        // The map is sent unsigned, unlike the withdrawal list above.
        val service = WmRetrofitClient(2).service
        val result = service.getIncomeList(
            map
        )
        Log.e("getIncomeList", result.message)
        return when {
            result.code == 200 -> {
                // A 200 answer with no data or an empty records list is turned into an Error
                // carrying the server message. An empty page therefore reaches the caller as a
                // failure, not as a Success with nothing in it.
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
        // Signs /user/v1/bindWx with the sorted map, the nonce and the timestamp, in the same
        // order used by the other signed endpoints.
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
            // Code 5003 and every unlisted code return ErrorMessage with the server's text, so
            // only 501 produces an Error, and only after tokenFail.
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
        // Wraps alipayLogin, the signed binding call declared below.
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
        // The service call takes no arguments; the code mapping follows the common table: 200, -1,
        // 501 and everything else.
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

    /**
     * 绑定支付宝
     * @param map Map<String, Any>
     * @return WmResultData<Boolean>
     */
    suspend fun alipayLogin(map: Map<String, Any>): WmResultData<Boolean> {
        // The signed text is /user/v1/bindZfb, the sorted map, the nonce and the time. The pair's
        // first and second elements are then passed to getAlipayLogin in that order, after the map
        // and before the nonce and time.
        val nonceStr = NumberUtils.randomNum(10000, 99999).toString()
        val currentTime = System.currentTimeMillis()
        val signN = "/user/v1/bindZfb" + SignUtils.sort(map) + nonceStr + currentTime
        val pairMd5 = SignUtils.getSignPair(signN)
        val sign = pairMd5.first
        val md5 = pairMd5.second
        val serviceApi = WmRetrofitClient(2).getService()
        val result = serviceApi.getAlipayLogin(map, sign, md5, nonceStr, currentTime)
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
     * 订单信息
     * @param orderId Long
     * @return WmResultData<OrderInfoBean>
     */
    suspend fun orderInfo(orderId: Long): WmResultData<OrderInfoBean> {
        // The order id is sent as given; validation of the id, if any, happens on the server side
        // of the call.
        return safeApiCall { requestOrderInfo(orderId) }
    }

    private suspend fun requestOrderInfo(orderId: Long): WmResultData<OrderInfoBean> {
        val serviceApi = WmRetrofitClient(2).getService()
        val result = serviceApi.orderInfo(orderId)
        // There is no -1 branch here, so -1 becomes an Error. Code 5003 yields ErrorMessage with
        // the server text, and on 200 the data is force-unwrapped, so a null payload throws
        // NullPointerException.
        return when (result.code) {
            200 -> {
                WmResultData.Success(result.data!!)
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
     * 提现
     * @param map Map<String, Any>
     * @return WmResultData<DoCashBean>
     */
    suspend fun doCash(@Body map: Map<String, Any>): WmResultData<DoCashBean> {
        return safeApiCall { requestDoCash(map) }
    }

    /**
     * Signed with /user/v1/withdrawal/doCash. As in requestOrderInfo, code 5003 returns the server
     * message and -1 falls through to the generic Error.
     */
    private suspend fun requestDoCash(@Body map: Map<String, Any>): WmResultData<DoCashBean> {
        val nonceStr = NumberUtils.randomNum(10000, 99999).toString()
        val currentTime = System.currentTimeMillis()
        // For nonce 52190 and time T, the signed text is the path, the sorted map, 52190 and the
        // digits of T, concatenated directly.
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
        // No parameters; the mapping matches the common table: -1 as the literal "-1" and 501
        // ending the session.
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
        // The map is sent as given, with no signature.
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





    suspend fun inviteMessage(): WmResultData<InviteMessageBean> {

        val loginResult = WmRetrofitClient(2).service.getInViteMessage()
        // The server message is logged before mapping on every call.
        Log.e("inviteMessage", loginResult.message)
        return when {
            loginResult.code == 200 -> {
                // Code 200 always yields Success here, even when no payload was sent.
                if (loginResult.data != null) {
                    WmResultData.Success(loginResult.data)
                } else {
                    // No data returned: fall back to an empty bean
                    WmResultData.Success( InviteMessageBean())
                }
            }


            loginResult.code == -1 -> {
                WmResultData.ErrorMessage("-1")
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
                WmResultData.Error(
                    IOException(
                        loginResult.message.toString()
                    )
                )
            }
        }
    }

    suspend fun getInviteImageMessage(): WmResultData<String> {
        // Wraps inviteImageMessage, declared further down near bindFriend.
        return safeApiCall { inviteImageMessage() }
    }


    suspend fun postLevelPromotion(): WmResultData<Boolean> {
        return safeApiCall { levelPromotion() }
    }





    suspend fun levelPromotion(): WmResultData<Boolean> {

        // Code 5003 and unlisted codes both return ErrorMessage with the server's text, and -1
        // returns the literal "-1". Only 501 yields an Error, after tokenFail.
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

        // Same mapping as levelPromotion: Error appears only for 501, and every other failure is
        // an ErrorMessage.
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



    suspend fun incomefriendList(map: Map<String, Any>): WmResultData<IncomeList> {

        // The map is passed through unsigned; the mapping matches levelPromotion's, with 5003 and
        // unlisted codes as ErrorMessage.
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

        // No parameters; failures other than 501 come back as ErrorMessage, never as Error.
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

    // Remote calls for invitations, friend binding, risk reporting and payment data.
    suspend fun getMyInviteUserList(pageNum: Int, pageSize: Int) = safeApiCall { myInviteUserList( pageNum, pageSize) }
    /**
     * pageNum and pageSize go to the service unchecked, so a page size of zero or a negative page
     * number is sent as given. The mapping matches the invite methods above.
     */
    suspend fun myInviteUserList(pageNum: Int, pageSize: Int): WmResultData<MyInviteUserList> {
        val result = WmRetrofitClient(2).service.myInviteUserList(pageNum, pageSize)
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

    suspend fun postBindFriend(@Body map: Map<String, Any>) = safeApiCall { bindFriend(map) }
    /**
     * Same code table as myInviteUserList. The map goes to the service unsigned.
     */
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
      * On 200 a null payload becomes an empty string, so Success here never holds null. The server
      * message is logged under the inviteMessage tag beforehand.
      */
     suspend fun inviteImageMessage(): WmResultData<String> {
        val result = WmRetrofitClient(2).service.getInViteImageMessage()
        Log.e("inviteMessage", result.message)
        return if (result.code == 200) {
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
            WmResultData.Error(IOException(result.message.toString()))
        }
     }

    /**
     * The return type is inferred from payProductList as WmResultData<PayProductList>.
     */
    suspend fun getPayProductList() = safeApiCall { payProductList() }

    /**
     * Has no separate worker: the if/else chain is the value of the lambda given to safeApiCall.
     * The fid argument is sent as given.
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
    /**
     * The map is sent unsigned; on 200 the string payload is returned as is.
     */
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
        // No parameters; the mapping matches the common table.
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


    suspend fun payMessage(@Body map: Map<String, Any>): WmResultData<PayMessage> {
        val apiService = WmRetrofitClient(2).service
        // The request map is sent unsigned, and on 200 the payment payload is returned as is.
        val response = apiService.getPayMessage(map)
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

    suspend fun getNewMemberHasBuy(@Body map: Map<String, Any>): WmResultData<Boolean> {
        return safeApiCall { newMemberHasBuy(map) }
    }

    suspend fun newMemberHasBuy(@Body map: Map<String, Any>): WmResultData<Boolean> {
        // The whole request map is written to logcat before the request is sent.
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

    suspend fun getPersonalAchieve(): WmResultData<AchieveData> {
        return safeApiCall { personalAchieve() }
    }

    private suspend fun personalAchieve(): WmResultData<AchieveData> {
        val response = WmRetrofitClient(2).service.getPersonalAchieve()
        // The code and message of every response are logged through LogUtils before mapping.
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
        // Same mapping and logging as personalAchieve, against the mine-achievement endpoint.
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
        // Same mapping and logging as personalAchieve, against the configuration endpoint named by
        // getHfbfOauthConfig.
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
