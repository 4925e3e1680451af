/*
 * Fetches the risk ad platform list for a given fid from mainRepository.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.RiskAdPlatformBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.riskAdPlatformResult(fid: String): WmResultData<List<RiskAdPlatformBean>> =
    mainRepository.riskAdPlatform(fid)
