/*
 * Fetches update information from the remote data source through a suspending pass-through that
 * callers must invoke from a coroutine.
 */
package com.garnevik.weiju.shi.jie.repository

import com.garnevik.weiju.shi.jie.bean.WmUpdateBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.repository.datasource.WmRemoteDataSource

class WmMainRepository (private val mainDatasource: WmRemoteDataSource) {
    suspend fun getUpdate(): WmResultData<WmUpdateBean> {
        return mainDatasource.getUpdateStatu()
    }
}
