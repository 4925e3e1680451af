/*
 * Forwards real-name auth parameters to mainRepository, returning its Boolean result.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.fetchRealNameAuth(map:HashMap<String,Any>): WmResultData<Boolean> = mainRepository.getRealNameAuth(map)
