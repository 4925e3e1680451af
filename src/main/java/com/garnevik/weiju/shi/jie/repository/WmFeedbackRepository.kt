/*
 * Sends a feedback bean through the remote data source and returns its string result unchanged,
 * adding no logic of its own.
 */
package com.garnevik.weiju.shi.jie.repository

import com.garnevik.weiju.shi.jie.bean.WmFeedbackBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.repository.datasource.WmRemoteDataSource

class WmFeedbackRepository(private val feedbackWmRemoteDataSource: WmRemoteDataSource) {

    suspend fun feedback(beanWm: WmFeedbackBean): WmResultData<String> {
        return feedbackWmRemoteDataSource.feedback(beanWm)
    }
}
