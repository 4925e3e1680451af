/*
 * Hands the map to mainRepository.adReport; the returned result's bean may be null.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.RewardReport
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.rewardAdReportResult(map: Map<String, Any>): WmResultData<RewardReport?> =
    mainRepository.adReport(map)
