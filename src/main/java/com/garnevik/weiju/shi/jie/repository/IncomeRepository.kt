/*
 * Fetches the user's income list by handing the query map to WmRemoteDataSource and returning its
 * WmResultData directly.
 */
package com.garnevik.weiju.shi.jie.repository

import com.garnevik.weiju.shi.jie.bean.IncomeParentBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.repository.datasource.WmRemoteDataSource

/**
 * 用户收益 收益明细
 */
class IncomeRepository(private val remoteDataSource : WmRemoteDataSource) {

    /**
     * 用户收益
     */
    suspend fun getIncomeList(map: Map<String, Any>
                              ): WmResultData<IncomeParentBean>{
        // No wrapping or transformation: the result is exactly what the data source returns.
        return remoteDataSource.getIncomeList(map)
    }
}
