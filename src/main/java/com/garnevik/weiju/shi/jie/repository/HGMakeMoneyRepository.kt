/*
 * Exposes the money-making features (sign-in status and sign-in, promotional withdrawal text, node
 * counts and earnings, daily tasks, withdrawal requests and their order info, the withdrawal
 * limit, and real-name verification) as suspend calls that each delegate to the injected
 * WmRemoteDataSource. Each method passes its arguments straight through and returns the
 * WmResultData the data source produced, so callers branch on Success or the other variants
 * themselves. The class keeps no state beyond the data source reference and needs no call order.
 */
package com.garnevik.weiju.shi.jie.repository

import android.util.Log
import com.garnevik.weiju.shi.jie.bean.RadLifeCycleBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.BarrageLibraryBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DailyTaskBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DoCashBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DoSignBean
import com.garnevik.weiju.shi.jie.bean.hgBean.OrderInfoBean
import com.garnevik.weiju.shi.jie.bean.hgBean.UserSignMessageBean
import com.garnevik.weiju.shi.jie.bean.hgBean.WithDrawLimitBean
import com.garnevik.weiju.shi.jie.repository.datasource.WmRemoteDataSource
import retrofit2.http.Body

/**
 * 回馈赚钱
 */
class HGMakeMoneyRepository (private val remoteDataSource : WmRemoteDataSource){
    /**
     * 获取签到状态
     */
    suspend fun getUserSignMessage() : WmResultData<UserSignMessageBean>{
        // Writes an error-level log entry under tag "wey" on every call, before the request
        // starts, so the entry appears even when the request later fails.
        Log.e("wey","into request userSign2")
        // apply returns its receiver, so the caller gets the data source's result object itself,
        // whatever variant it is.
        return remoteDataSource.getUserSignMessage().apply {
            if (this is WmResultData.Success){
            }
        }
    }

    /**
     * 签到
     */
    suspend fun doSign(@Body map: Map<String, Any>): WmResultData<DoSignBean> {
        // The map is forwarded as-is as the sign-in parameters; its keys are not checked here.
        return remoteDataSource.doSign(map).apply {
            if (this is WmResultData.Success){
            }
        }
    }

    /**
     * 获取宣传提现文案
     */
    suspend fun getBarrageLibrary(map: Map<String, Any>): WmResultData<BarrageLibraryBean> {
        return remoteDataSource.getBarrageLibrary(map).apply {
            if (this is WmResultData.Success){
            }
        }
    }

    /**
     * 获取各个节点数量和收益
     */
    suspend fun getlifeCycle(): WmResultData<RadLifeCycleBean> {
        return remoteDataSource.getlifeCycle().apply {
            if (this is WmResultData.Success){
            }
        }
    }

    /**
     * 获取每日任务
     */
    suspend fun getDailyTask(): WmResultData<DailyTaskBean> {
        return remoteDataSource.getDailyTask().apply {
            if (this is WmResultData.Success){
            }
        }
    }

    /**
     * 申请提现
     */
    suspend fun doCash(@Body map: Map<String, Any>): WmResultData<DoCashBean> {
        // The withdrawal request map is forwarded unchanged, and success or failure handling is
        // left to the caller.
        return remoteDataSource.doCash(map).apply {
            if (this is WmResultData.Success){
            }
        }
    }

    /**
     * 获取提现订单信息
     */
    suspend fun orderInfo(orderId:Long): WmResultData<OrderInfoBean> {
        // The Long id goes straight to the data source with no validation beforehand.
        return remoteDataSource.orderInfo(orderId).apply {
            if (this is WmResultData.Success){
            }
        }
    }

    /**
     * 获取最大值提现
     */
    suspend fun getWithdrawLimit(): WmResultData<WithDrawLimitBean> {
        return remoteDataSource.getWithdrawLimit().apply {
            if (this is WmResultData.Success){
            }
        }
    }

    /**
     * 获取实名认证
     */
    suspend fun getRealNameAuth(map: Map<String, Any>):WmResultData<Boolean>{
        // The verification flag is a plain Boolean wrapped in WmResultData, so callers must match
        // Success before reading it.
        return remoteDataSource.getRealNameAuth(map).apply {
            if (this is WmResultData.Success){
            }
        }
    }
}
