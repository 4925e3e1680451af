/*
 * Sends the map to mainRepository.getUserSign and returns its Boolean result.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.userSignResult(map:Map<String,Any>): WmResultData<Boolean> = mainRepository.getUserSign(map)
