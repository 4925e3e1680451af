/*
 * Exposes suspend calls that each forward straight to one WmRemoteDataSource and hand back its
 * WmResultData unchanged. No method adds caching, retries, mapping or error handling, so whatever
 * the data source returns or throws reaches the caller as is. Maps and request bodies are passed
 * on by reference without checks, so callers must build and validate them. The methods share no
 * state beyond the injected data source and need no call order.
 */
package com.garnevik.weiju.shi.jie.repository

import com.garnevik.weiju.shi.jie.adapter.AchieveData
import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.adapter.MineAchieveData
import com.garnevik.weiju.shi.jie.bean.AboutReward
import com.garnevik.weiju.shi.jie.bean.AdFrequencyConfigBean
import com.garnevik.weiju.shi.jie.bean.AnnouncementBean
import com.garnevik.weiju.shi.jie.bean.Getbyconfigkey
import com.garnevik.weiju.shi.jie.bean.GetbyconfigkeyRequest
import com.garnevik.weiju.shi.jie.bean.ProduceList
import com.garnevik.weiju.shi.jie.bean.RewardReport
import com.garnevik.weiju.shi.jie.bean.RiskAdPlatformBean
import com.garnevik.weiju.shi.jie.bean.SelectChannelSwitch
import com.garnevik.weiju.shi.jie.bean.SignBean
import com.garnevik.weiju.shi.jie.bean.WithCountBean
import com.garnevik.weiju.shi.jie.bean.WmUpdateBean
import com.garnevik.weiju.shi.jie.bean.WxLoginBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.DoneTaskBean
import com.garnevik.weiju.shi.jie.bean.hgBean.GroupConfig
import com.garnevik.weiju.shi.jie.bean.hgBean.OrderInfoBean
import com.garnevik.weiju.shi.jie.bean.hgBean.PayMessage
import com.garnevik.weiju.shi.jie.bean.hgBean.PayProductList
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.repository.datasource.WmRemoteDataSource

/**
 * Takes its only dependency through the constructor, so any WmRemoteDataSource instance can be
 * supplied; every method below uses that same instance.
 */
class MainRepository (
    private val splashWmRemoteDataSource: WmRemoteDataSource
) {


    /**
     * Calls getInviteWithdrawalProduct on the data source, whose name differs from this method's,
     * so search for that name when tracing the request.
     */
    suspend fun getInviteWithCount (): WmResultData<WithCountBean> {
        return   splashWmRemoteDataSource.getInviteWithdrawalProduct()
    }

    suspend fun getAdFrequencyConfig (): WmResultData<AdFrequencyConfigBean> {
        return   splashWmRemoteDataSource.getAdFrequencyConfig()
    }


    /**
     * Delegates to getTakeDone with the caller's map untouched; the result type is DoneTaskBean.
     */
    suspend fun getHomeAlert (map: Map<String, Any>): WmResultData<DoneTaskBean> {
        return splashWmRemoteDataSource.getTakeDone(map)
    }

    suspend fun getUserSignContract (): WmResultData<SignBean> {
        return splashWmRemoteDataSource.getUserSignContract()
    }
    suspend fun getUserSign (map: Map<String, Any>): WmResultData<Boolean> {
        return splashWmRemoteDataSource.getUserSign(map)
    }
    suspend fun postBindAlipayAccount (map: Map<String, Any>): WmResultData<Boolean> {
        return splashWmRemoteDataSource.postBindAlipayAccount(map)
    }

    suspend fun postUserSignRelease (): WmResultData<Boolean> {
        return splashWmRemoteDataSource.postUserSignRelease()
    }

    suspend fun getGroupConfig (configKey:String): WmResultData<GroupConfig> {
        return splashWmRemoteDataSource.getGroupConfig(configKey)
    }

    /**
     * The payload type is nullable here and in adReport, so a successful WmResultData may still
     * carry no RewardReport and callers must check for null.
     */
    suspend fun rewardAdReport (map: Map<String, Any>): WmResultData<RewardReport?> {
        return splashWmRemoteDataSource.postRewardAdReport(map)
    }

    /**
     * Uses postAdReport, a separate data source call from postRewardAdReport above, though both
     * return the same type.
     */
    suspend fun adReport (map: Map<String, Any>): WmResultData<RewardReport?> {
        return splashWmRemoteDataSource.postAdReport(map)
    }

    suspend fun estimateRewardCoin (): WmResultData<AboutReward> {
        return splashWmRemoteDataSource.getEstimateRewardCoin()
    }

    suspend fun mobRegistrationId (registrationId:String): WmResultData<Boolean> {
        return splashWmRemoteDataSource.postMobRegistrationId(registrationId)
    }

    suspend fun getReportEcmp (map: Map<String, Any>): WmResultData<String> {
        return splashWmRemoteDataSource.reportEcmp(map)
    }

    suspend fun adLoadCheck (): WmResultData<String> {
        return splashWmRemoteDataSource.adLoadCheck()
    }
    /**
     * Unlike the map-taking methods, this takes a typed GetbyconfigkeyRequest body and passes that
     * same object on.
     */
    suspend fun getbyconfig (body: GetbyconfigkeyRequest): WmResultData<Getbyconfigkey> {
       return splashWmRemoteDataSource.getbyconfig(body)
    }
    suspend fun selectChannelSwitch (): WmResultData<SelectChannelSwitch> {
        return splashWmRemoteDataSource.selectChannelSwitch()
    }
    suspend fun getUserAccount (map: Map<String, Any>): WmResultData<UserAccountBean> {
        return splashWmRemoteDataSource.getUserAccount(map)
    }
    suspend fun getWxLogin (map: Map<String, Any>): WmResultData<WxLoginBean> {
        return splashWmRemoteDataSource.getWxLogin(map)
    }
    suspend fun getAlipayLogin (map: Map<String, Any>): WmResultData<Boolean> {
        return splashWmRemoteDataSource.getAlipayLogin(map)
    }

    /**
     * Forwards to getUpdateStatu, so the repository and data source names differ when renaming
     * either.
     */
    suspend fun getUpdate (): WmResultData<WmUpdateBean> {
        return splashWmRemoteDataSource.getUpdateStatu()
    }
    suspend fun getProductList (): WmResultData<List<ProduceList>> {
        return splashWmRemoteDataSource.getProductList()
    }
    /**
     * Starts with a capital letter, unlike the other methods, and forwards to getAnndate; callers
     * must use this exact name.
     */
    suspend fun Announcementdate (): WmResultData<AnnouncementBean> {
        return splashWmRemoteDataSource.getAnndate()
    }

    suspend fun getPayProductList (): WmResultData<PayProductList> {
        return splashWmRemoteDataSource.getPayProductList()
    }
    /**
     * Passes fid on unchanged and returns a list of RiskAdPlatformBean rather than a single bean.
     */
    suspend fun riskAdPlatform (fid:String): WmResultData<List<RiskAdPlatformBean>> {
        return splashWmRemoteDataSource.riskAdPlatform(fid)
    }
    suspend fun getPayMessage (map: Map<String, Any>): WmResultData<PayMessage> {
        return splashWmRemoteDataSource.getPayMessage(map)
    }
    suspend fun reportRiskDevice (map: Map<String, Any>): WmResultData<String> {
        return splashWmRemoteDataSource.reportRiskDevice(map)
    }
    /**
     * Forwards orderId without range checks, so zero or negative ids reach the data source as
     * given.
     */
    suspend fun orderInfo (orderId: Long): WmResultData<OrderInfoBean> {
        return splashWmRemoteDataSource.orderInfo(orderId)
    }

    suspend fun getNewMemberHasBuy (map: Map<String, Any>): WmResultData<Boolean> {
        return splashWmRemoteDataSource.getNewMemberHasBuy(map)
    }

    suspend fun getPersonalAchieve (): WmResultData<AchieveData> {
        return splashWmRemoteDataSource.getPersonalAchieve()
    }
    suspend fun getMineAchieve (): WmResultData<MineAchieveData> {
        return splashWmRemoteDataSource.getMineAchieve()
    }
    suspend fun getHfbfOauthConfig (): WmResultData<HfbfOauthConfigData> {
        return splashWmRemoteDataSource.getHfbfOauthConfig()
    }
    /**
     * Only forwards the map; since nothing is caught here, any exception from the data source
     * propagates to the calling coroutine.
     */
    suspend fun getRealNameAuth (map: Map<String, Any>): WmResultData<Boolean> {
        return splashWmRemoteDataSource.getRealNameAuth(map)
    }

}
