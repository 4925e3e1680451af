/*
 * Hands the repository's update check to MainViewModel callers and returns its result wrapper
 * unchanged.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.WmUpdateBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.getMainUpdateResult(): WmResultData<WmUpdateBean> = mainRepository.getUpdate()
