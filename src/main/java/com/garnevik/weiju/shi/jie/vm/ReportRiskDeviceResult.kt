/*
 * Passes the request map unchanged to mainRepository and returns its result.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.reportRiskDeviceResult(map:HashMap<String, Any>): WmResultData<String> = mainRepository.reportRiskDevice(map)
