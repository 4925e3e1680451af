/*
 * Passes the caller's map unchanged to mainRepository.getAlipayLogin and returns its Boolean
 * result.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData

internal suspend fun MainViewModel.alipayBindResult(map: Map<String, Any>): WmResultData<Boolean> {
    return mainRepository.getAlipayLogin(map)
}
