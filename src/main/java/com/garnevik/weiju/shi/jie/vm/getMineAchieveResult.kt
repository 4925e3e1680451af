/*
 * Passes the repository's achievement data through to MainViewModel callers, with no dispatcher
 * switch or result handling.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.adapter.MineAchieveData
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.getMineAchieveResult(): WmResultData<MineAchieveData> = mainRepository.getMineAchieve()
