/*
 * Wraps the invite, referral-income and withdrawal-product calls of the remote data source behind
 * one suspend API. Each method passes its arguments to the matching WmRemoteDataSource call and
 * returns that call's WmResultData as it is, with no caching, mapping or retrying. The class keeps
 * no state of its own besides the injected source. Because every method is suspend, callers must
 * call them from a coroutine, and any exception the data source throws reaches the caller
 * unhandled.
 */
package com.garnevik.weiju.shi.jie.repository

import com.garnevik.weiju.shi.jie.bean.IncomeList
import com.garnevik.weiju.shi.jie.bean.InviteMessageBean
import com.garnevik.weiju.shi.jie.bean.InviteMoney
import com.garnevik.weiju.shi.jie.bean.MyInviteData
import com.garnevik.weiju.shi.jie.bean.MyInviteUserList
import com.garnevik.weiju.shi.jie.bean.WithCountBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.GroupConfig
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.repository.datasource.WmRemoteDataSource

import retrofit2.http.Body

/**
 * The caller supplies the data source, so one WmRemoteDataSource can back both this class and
 * WithDrawRepository. The names do not always match: getInviteWithCount calls
 * getInviteWithdrawalProduct. getIncomeFriendList is the only method whose result type is
 * nullable.
 */
class InviteRepository(
    private val remoteDataSource: WmRemoteDataSource
) {
    /**
     * 获取群配置
     * */
    suspend fun getGroupConfig(configKey:String): WmResultData<GroupConfig> =
        remoteDataSource.getGroupConfig(configKey)


    /**
     * 更新用户账户与佣金信息
     * @param map params
     */
    suspend fun getUserAccount(map:Map<String,Any>): WmResultData<UserAccountBean> =
        remoteDataSource.getUserAccount(map)

    /**
     * 获取提现商品列表
     */
    suspend fun getInviteWithCount(): WmResultData<WithCountBean> =
        remoteDataSource.getInviteWithdrawalProduct()



    /**
     * 获取分享分享链接
     */
    suspend fun getInviteMessage(): WmResultData<InviteMessageBean> =
        remoteDataSource.getInviteMessage()

    /**
     * 获取图片样式邀请好友
     */
    suspend fun getInviteImageMessage(): WmResultData<String> =
        remoteDataSource.getInviteImageMessage()


    /**
     * 获取我的邀请数据
     */
    suspend fun getMyInviteData(): WmResultData<MyInviteData> =
        remoteDataSource.getMyInviteData()

    /**
     * 获取收益佣金记录
     * @param map map
     */
    suspend fun getIncomeFriendList(map: Map<String, Any>): WmResultData<IncomeList>? =
        remoteDataSource.getIncomeFriendList(map)



    /**
     *  获取 邀请活动奖励金额
     */
    suspend fun getUserInviteAccount(): WmResultData<InviteMoney> =
        remoteDataSource.getUserInviteAccount()

    /**
     *  获取 我的邀请列表
     */
    suspend fun getMyInviteUserList(pageNum:Int,pageSize:Int): WmResultData<MyInviteUserList> =
        remoteDataSource.getMyInviteUserList(pageNum,pageSize)

    /**
     * 绑定邀请码
     */
    suspend fun postBindFriend(
        @Body map: Map<String, Any>
    ): WmResultData<Boolean> =
        remoteDataSource.postBindFriend(map)

    /**
     * 获取会员等级和升级的条件
     */
    suspend fun postLevelPromotion(): WmResultData<Boolean> =
        remoteDataSource.postLevelPromotion()




}
