/*
 * Passes the personal achievement request straight to mainRepository and returns its WmResultData
 * unchanged.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.adapter.AchieveData
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.fetchPersonalAchieve(): WmResultData<AchieveData> = mainRepository.getPersonalAchieve()
