/*
 * Forwards configKey to mainRepository.getGroupConfig and returns its GroupConfig result; it
 * suspends, so call it from a coroutine.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.GroupConfig

internal suspend fun MainViewModel.groupConfigResult(configKey: String): WmResultData<GroupConfig> {
    return mainRepository.getGroupConfig(configKey)
}
