/*
 * Suspending extension that returns mainRepository.adLoadCheck's string result to the view model
 * unchanged.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData

internal suspend fun MainViewModel.adLoadCheckResult(): WmResultData<String> {
    return mainRepository.adLoadCheck()
}
