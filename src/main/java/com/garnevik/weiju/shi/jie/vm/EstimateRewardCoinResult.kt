/*
 * Suspending MainViewModel extension that returns the AboutReward result of
 * mainRepository.estimateRewardCoin without changing it.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.AboutReward
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

internal suspend fun MainViewModel.estimateRewardCoinResult(): WmResultData<AboutReward> {
    return mainRepository.estimateRewardCoin()
}
