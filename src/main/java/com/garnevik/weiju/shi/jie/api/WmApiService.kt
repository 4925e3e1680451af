/*
 * Declares the Retrofit endpoints the app calls. Each is a suspend function whose JSON reply is
 * parsed into one of two envelopes. WmApiResult fails only on a non-200 code, while HgApiResult
 * also opens SplashActivity on code 501, so the envelope type decides how a session error is
 * handled. Callers get the payload through apiData, which returns the data or throws
 * WmApiException. Some calls take only a map body; the signed ones also carry caller-supplied
 * encryptedKey, sign, requestId and timestamp as query parameters, which this interface never
 * computes.
 */
package com.garnevik.weiju.shi.jie.api

import com.garnevik.weiju.shi.jie.adapter.AchieveData
import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.adapter.MineAchieveData
import com.garnevik.weiju.shi.jie.bean.AboutReward
import com.garnevik.weiju.shi.jie.bean.AdFrequencyConfigBean
import com.garnevik.weiju.shi.jie.bean.AnnouncementBean
import com.garnevik.weiju.shi.jie.bean.Getbyconfigkey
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
import com.garnevik.weiju.shi.jie.bean.WmAgreementConfig
import com.garnevik.weiju.shi.jie.bean.WmFeedbackBean
import com.garnevik.weiju.shi.jie.bean.WmUpdateBean
import com.garnevik.weiju.shi.jie.bean.WxLoginBean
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Stops Kotlin from writing wildcard generics such as Map<String, ? extends Object> into the Java
 * signatures. Retrofit's reflection then sees the Map<String, Any> bodies and List results as
 * plain parameterised types.
 */
@JvmSuppressWildcards
interface WmApiService {

    /**
     * 查询配置信息
     */
    @GET("app-customer-web/config-info/get-by-config-key")
    suspend fun getbyconfigkey(
        @Query("appSource") appSource: String,
        @Query("channel") channel: String,
        @Query("appVersion") appVersion: Int, @Query("configKey") configKey: String
    ): WmApiResult<Getbyconfigkey>

    /**
     * 渠道开关
     */
    @GET("app-customer-web/channel-switch/select-channel-switch")
    suspend fun select_channel_switch(
        @Query("appSource") appSource: String,
        @Query("channel") channel: String,
        @Query("appVersion") appVersion: Int
    ): WmApiResult<SelectChannelSwitch>

    /**
     * 轮播推荐的内容
     */
    @GET("user-center-web/notice/display")
    suspend fun display(
        @Query("appSource") appSource: String,
        @Query("channelCd") channel: String,
        @Query("appVersion") appVersion: Int
    ): HgApiResult<AnnouncementBean>

    /**
     * 版本更新
     */
    @GET("/app-customer-web/app-update-log/latest")
    suspend fun getUpdate(@Query("appSource") appSource: String, @Query("channel") channel: String): WmApiResult<WmUpdateBean?>

    /**
     * 用户最新一条协议“否”配置
     */
    @GET("gj_app/v1/protocol/config/getConfig")
    suspend fun getAgreementConfig(): WmApiResult<MutableList<WmAgreementConfig>>

    /**
     * Sends the feedback bean as the request body. The WmApiResult envelope means a non-200 code
     * throws on apiData with no redirect.
     */
    @POST("gj_app/v1/feedback/add.json")
    suspend fun getFeedResult(@Body map: WmFeedbackBean):WmApiResult<String>

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path the
     * base URL has. Paths without one are appended to the base URL's path.
     */
    @GET("/user/v1/adConfig/adFrequencyConfig")
    suspend fun adFrequencyConfig(): HgApiResult<AdFrequencyConfigBean>

    /**
     * The converter serialises the map as the request body, and the interface fixes none of its
     * keys. Because the reply is an HgApiResult, a 501 here still opens SplashActivity.
     */
    @POST("user/v1/loginById")
    suspend fun getToken(@Body map: Map<String, Any>): HgApiResult<TokenBean>

    @POST("user/v1/token")
    suspend fun checkToken(): HgApiResult<String>

    @POST("user/v1/withdrawal/numberOfLimit")
    suspend fun getWithdrawLimit(): HgApiResult<WithDrawLimitBean>

    /**
     * Posts the caller's map and parses the reply as UserAccountBean; like every HgApiResult call,
     * it throws on apiData unless the code is 200.
     */
    @POST("user/v1/account/getUserAccount")
    suspend fun getUserAccount(@Body map: Map<String, Any>): HgApiResult<UserAccountBean>

    @GET("user/v1/medal/shortList")
    suspend fun getMineAchieve(): HgApiResult<MineAchieveData>

    @GET("user/v1/medal/list")
    suspend fun getPersonalAchieve(): HgApiResult<AchieveData>

    @GET("user/v1/invite/myPageData")
    suspend fun getInViteMessage(): HgApiResult<InviteMessageBean>

    /**
     * The poster arrives as plain string data, returned by apiData only for code 200.
     */
    @GET("/user/v1/invite/poster")
    suspend fun getInViteImageMessage(): HgApiResult<String>

    @POST("/user/v1/getHfbfOauthConfig")
    suspend fun getHfbfOauthConfig(): HgApiResult<HfbfOauthConfigData>

    /**
     * Signed call: the map goes in the body, and the four signing values are added as query
     * parameters in declaration order, encryptedKey, sign, requestId, then timestamp.
     */
    @POST("user/v1/bindZfb")
    suspend fun getAlipayLogin(
        @Body map: Map<String, Any>,
        @Query("encryptedKey") encryptedKey: String,
        @Query("sign") sign: String,
        @Query("requestId") requestId: String,
        @Query("timestamp") timestamp: Long
    ): HgApiResult<Boolean>

    /**
     * Sends no body; the result is only the Boolean data.
     */
    @POST("/user/v1/bindAlipayAccount")
    suspend fun userSignRelease(): HgApiResult<Boolean>

    @GET("/user/v1/yzh/userSignContract")
    suspend fun userSignContract(): HgApiResult<SignBean>

    @POST("/user/v1/yzh/userSign")
    suspend fun userSign(@Body map: Map<String, Any>): HgApiResult<Boolean>

    @POST("user/v1/task/lifeCycle")
    suspend fun lifeCycle(): HgApiResult<RadLifeCycleBean>

    /**
     * Logs in with just a map body. The bindWx call below sends the same kind of map but adds the
     * four signing query parameters.
     */
    @POST("user/v1/loginByWx")
    suspend fun loginByWx(@Body map: Map<String, Any>): HgApiResult<WeChatLoginBean>

    @POST("user/v1/bindWx")
    suspend fun getWxLogin(
        @Body map: Map<String, Any>,
        @Query("encryptedKey") encryptedKey: String,
        @Query("sign") sign: String,
        @Query("requestId") requestId: String,
        @Query("timestamp") timestamp: Long
    ): HgApiResult<WxLoginBean>

    /**
     * Returns a MutableList, so callers can edit the parsed products in place.
     */
    @POST("user/v1/withdrawal/product-list")
    suspend fun productList(): HgApiResult<MutableList<ProduceList>>

    @GET("user/v1/product/list")
    suspend fun getPayProductList(): HgApiResult<PayProductList>

    @POST("user/v1/product/buy")
    suspend fun getPayMessage(@Body map: Map<String, Any>): HgApiResult<PayMessage>

    @POST("user/v1/mobPush/mobRegistrationId")
    suspend fun mobRegistrationId(@Body map: Map<String, Any>): HgApiResult<Boolean>

    /**
     * Declared as RewardReport?, so apiData can return null even for code 200, and callers must
     * check for null.
     */
    @POST("user/v1/report/adReport")
    suspend fun adReport(
        @Body map: Map<String, Any>,
        @Query("encryptedKey") encryptedKey: String,
        @Query("sign") sign: String,
        @Query("requestId") requestId: String,
        @Query("timestamp") timestamp: Long
    ): HgApiResult<RewardReport?>

    /**
     * orderId is a Long query value; for example, 42 gives withdrawal/orderInfo?orderId=42. The
     * nullable result type means a 200 reply can still yield null.
     */
    @GET("user/v1/withdrawal/orderInfo")
    suspend fun orderInfo(@Query("orderId") orderId: Long): HgApiResult<OrderInfoBean?>

    @POST("user/v1/firstAd/report")
    suspend fun reportEcmp(
        @Body map: Map<String, Any>,
        @Query("encryptedKey") encryptedKey: String,
        @Query("sign") sign: String,
        @Query("requestId") requestId: String,
        @Query("timestamp") timestamp: Long
    ): HgApiResult<String>

    /**
     * Same signed shape as adReport and also a nullable RewardReport, so null checks are needed
     * here too.
     */
    @POST("user/v1/report/rewardAdReport")
    suspend fun rewardAdReport(
        @Body map: Map<String, Any>,
        @Query("encryptedKey") encryptedKey: String,
        @Query("sign") sign: String,
        @Query("requestId") requestId: String,
        @Query("timestamp") timestamp: Long
    ): HgApiResult<RewardReport?>

    /**
     * Signed withdrawal request; the DoCashBean comes back through HgApiResult, so a 501 opens
     * SplashActivity before the exception reaches the caller.
     */
    @POST("user/v1/withdrawal/doCash")
    suspend fun doCash(
        @Body map: Map<String, Any>,
        @Query("encryptedKey") encryptedKey: String,
        @Query("sign") sign: String,
        @Query("requestId") requestId: String,
        @Query("timestamp") timestamp: Long
    ): HgApiResult<DoCashBean>

    /**
     * data is parsed as a List of WithDrawRecordsBean, so a JSON [] becomes an empty list rather
     * than null.
     */
    @POST("user/v1/withdrawal/list")
    suspend fun getWithDrawList(
        @Body map: Map<String, Any>,
        @Query("encryptedKey") encryptedKey: String,
        @Query("sign") sign: String,
        @Query("requestId") requestId: String,
        @Query("timestamp") timestamp: Long
    ): HgApiResult<List<WithDrawRecordsBean>>

    @POST("/user/v1/invite/bind")
    suspend fun bindFriend(@Body map: Map<String, Any>): HgApiResult<Boolean>

    @POST("/user/v1/bindAlipayAccounte")
    suspend fun bindAlipayAccount(@Body map: Map<String, Any>): HgApiResult<Boolean>

    @POST("/user/v1/recharge/list")
    suspend fun getIncomeList(@Body map: Map<String, Any>): HgApiResult<IncomeParentBean>

    @GET("/user/v1/invite/myInviteData")
    suspend fun myInviteData(): HgApiResult<MyInviteData>

    /**
     * Paging is sent as query values; for example, pageNum 2 and pageSize 20 give
     * myInviteUserList?pageNum=2&pageSize=20.
     */
    @GET("/user/v1/invite/myInviteUserList")
    suspend fun myInviteUserList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): HgApiResult<MyInviteUserList>

    @GET("/user/v1/withdrawal/inviteWithdrawalProduct")
    suspend fun inviteWithdrawalProduct(): HgApiResult<WithCountBean>

    @GET("/user/v1/account/getUserInviteAccount")
    suspend fun getUserInviteAccount(): HgApiResult<InviteMoney>

    @POST("user/v1/realNameAuth")
    suspend fun realNameAuth(@Body map: Map<String, Any>): HgApiResult<Boolean>

    /**
     * Posts the map to the riskDevice report path and returns string data, unlike getRiskDevice
     * below, which returns a Boolean.
     */
    @POST("/user/v1/risk/riskDevice/report")
    suspend fun reportRiskDevice(@Body map: Map<String, Any>): HgApiResult<String>

    @POST("user/v1/adLoadCheck")
    suspend fun adLoadCheck(@Body map: Map<String, Any>): HgApiResult<String>

    @POST("user//v1/task/doSign")
    suspend fun doSign(
        @Body map: Map<String, Any>,
        @Query("encryptedKey") encryptedKey: String,
        @Query("sign") sign: String,
        @Query("requestId") requestId: String,
        @Query("timestamp") timestamp: Long
    ): HgApiResult<DoSignBean>

    /**
     * fid travels as a query string, and the AboutReward payload is returned through apiData.
     */
    @GET("user/v1/task/estimateRewardCoin")
    suspend fun estimateRewardCoin(@Query("fid") fid: String): HgApiResult<AboutReward>

    @POST("user//v1/task/getSignRewardList")
    suspend fun getUserSignMessage(): HgApiResult<UserSignMessageBean>

    /**
     * Takes a fid query like estimateRewardCoin, but the reply is parsed as a List of
     * RiskAdPlatformBean.
     */
    @GET("user/v1/risk/riskAdPlatform")
    suspend fun riskAdPlatform(@Query("fid") fid: String): HgApiResult<List<RiskAdPlatformBean>>

    @POST("user/v1/risk/device")
    suspend fun getRiskDevice(@Body map: Map<String, Any>): HgApiResult<Boolean>

    @POST("user/v1/product/hasBuy")
    suspend fun getNewMemberHasBuy(@Body map: Map<String, Any>): HgApiResult<Boolean>

    @POST("/user/v1/invite/levelPromotion")
    suspend fun levelPromotion(): HgApiResult<Boolean>

    @POST("/user/v1/income/list")
    suspend fun incomefriendList(@Body map: Map<String, Any>): HgApiResult<IncomeList>

    @POST("user//v1/task/daily")
    suspend fun getDailyTask(): HgApiResult<DailyTaskBean>

    /**
     * Uses the same signing parameters as the other signed calls plus advertiseId. Retrofit adds
     * query parameters in declaration order, so advertiseId appears between requestId and
     * timestamp.
     */
    @POST("user/v1/task/done")
    suspend fun getDoneTask(
        @Body map: Map<String, Any>,
        @Query("encryptedKey") encryptedKey: String,
        @Query("sign") sign: String,
        @Query("requestId") requestId: String,
        @Query("advertiseId") advertiseId: String,
        @Query("timestamp") timestamp: Long
    ): HgApiResult<DoneTaskBean>

    @POST("user//v1/step/getBarrageLibrary")
    suspend fun getBarrageLibrary(@Body map: Map<String, Any>): HgApiResult<BarrageLibraryBean>

    /**
     * Same path and query as getbyconfigkey, but parsed as HgApiResult<GroupConfig>. A 501 from
     * this call therefore opens SplashActivity, while the same code from getbyconfigkey only
     * throws.
     */
    @GET("app-customer-web/config-info/get-by-config-key")
    suspend fun getGroupConfig(
        @Query("appSource") appSource: String,
        @Query("channel") channel: String,
        @Query("appVersion") appVersion: Int, @Query("configKey") configKey: String
    ): HgApiResult<GroupConfig>

}
