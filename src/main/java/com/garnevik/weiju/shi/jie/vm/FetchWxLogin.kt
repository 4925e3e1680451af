/*
 * Forwards the login parameter map to mainRepository and returns its WxLoginBean result unchanged.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.WxLoginBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.fetchWxLogin(map: Map<String, Any>): WmResultData<WxLoginBean> = mainRepository.getWxLogin(map)
