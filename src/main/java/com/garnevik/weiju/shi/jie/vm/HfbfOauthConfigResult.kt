/*
 * Suspending MainViewModel extension that returns mainRepository.getHfbfOauthConfig's
 * HfbfOauthConfigData result as it is, with no extra handling.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

internal suspend fun MainViewModel.hfbfOauthConfigResult(): WmResultData<HfbfOauthConfigData> {
    return mainRepository.getHfbfOauthConfig()
}
