/*
 * Fetches withdrawal records by passing the caller's query map straight to
 * WmRemoteDataSource.getWithDrawList and returning its WmResultData list unchanged.
 */
package com.garnevik.weiju.shi.jie.repository

import com.garnevik.weiju.shi.jie.bean.WithDrawRecordsBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.repository.datasource.WmRemoteDataSource

class WithDrawRepository(
    private val remoteDataSource: WmRemoteDataSource
) {
    /**
     * 提现记录
     * @param map params
     */
    suspend fun getWithDrawList(map:Map<String,Any>): WmResultData<List<WithDrawRecordsBean>> =
        remoteDataSource.getWithDrawList(map)
}
