/*
 * Passes the config-key request straight to the repository's getbyconfig call; no mapping or error
 * handling happens here, so callers must check the WmResultData.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.Getbyconfigkey
import com.garnevik.weiju.shi.jie.bean.GetbyconfigkeyRequest
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun getbyconfigResult(
    model: MainViewModel,
    request: GetbyconfigkeyRequest
): WmResultData<Getbyconfigkey> =
    model.mainRepository.getbyconfig(request)
