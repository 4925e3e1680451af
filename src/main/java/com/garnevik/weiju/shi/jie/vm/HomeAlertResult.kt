/*
 * Passes the caller's map unchanged to mainRepository.getHomeAlert and returns its DoneTaskBean
 * result; call it from a coroutine.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.DoneTaskBean

internal suspend fun MainViewModel.homeAlertResult(map: Map<String, Any>): WmResultData<DoneTaskBean> {
    return mainRepository.getHomeAlert(map)
}
