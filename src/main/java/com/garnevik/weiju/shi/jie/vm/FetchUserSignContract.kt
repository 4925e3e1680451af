/*
 * Asks mainRepository for the user's sign contract data and returns its result unchanged.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.SignBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.fetchUserSignContract(): WmResultData<SignBean> = mainRepository.getUserSignContract()
