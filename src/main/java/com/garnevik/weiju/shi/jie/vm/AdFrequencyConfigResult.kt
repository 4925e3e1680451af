/*
 * Suspending MainViewModel extension that returns mainRepository.getAdFrequencyConfig's result
 * unchanged, so it must be called from a coroutine.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.AdFrequencyConfigBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

internal suspend fun MainViewModel.adFrequencyConfigResult(): WmResultData<AdFrequencyConfigBean> {
    return mainRepository.getAdFrequencyConfig()
}
