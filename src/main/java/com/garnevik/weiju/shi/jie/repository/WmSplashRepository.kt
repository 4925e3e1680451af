/*
 * Forwards four suspending calls to one remote data source: WeChat token check, WeChat login,
 * token retrieval and a device risk flag. Each returns its WmResultData unchanged.
 */
package com.garnevik.weiju.shi.jie.repository

import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.TokenBean
import com.garnevik.weiju.shi.jie.bean.hgBean.WeChatLoginBean
import com.garnevik.weiju.shi.jie.repository.datasource.WmRemoteDataSource

class WmSplashRepository(private val splashWmRemoteDataSource: WmRemoteDataSource) {

    suspend fun checkWxToken(): WmResultData<String?> {
        return splashWmRemoteDataSource.checkWxToken()
    }

    /**
     * Parameter maps are forwarded unchecked, so callers must supply the keys the remote side
     * expects.
     */
    suspend fun loginByWechat(map: Map<String, Any>): WmResultData<WeChatLoginBean> {
        return splashWmRemoteDataSource.loginByWechat(map)
    }

    suspend fun getToken(map: Map<String, Any>): WmResultData<TokenBean> {
        return splashWmRemoteDataSource.getToken(map)
    }

    suspend fun getRiskDevice(map: Map<String, Any>): WmResultData<Boolean> {
        return splashWmRemoteDataSource.getRiskDevice(map)
    }
}
