/*
 * Forwards the caller-built field map to the repository's bind-Alipay-account call unchanged.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun postBindAlipayAccountResult(
    model: MainViewModel,
    map: Map<String, Any>
): WmResultData<Boolean> =
    model.mainRepository.postBindAlipayAccount(map)
