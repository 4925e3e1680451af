/*
 * Fetches the channel switch settings from mainRepository, taking no arguments, and returns the
 * result.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.SelectChannelSwitch
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.selectChannelSwitchResult(): WmResultData<SelectChannelSwitch> = mainRepository.selectChannelSwitch()
