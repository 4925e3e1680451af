/*
 * Forwards the given map to the repository's new-member purchase check and returns its Boolean
 * result wrapper.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.getNewMemberHasBuyResult(map: Map<String, Any>): WmResultData<Boolean> = mainRepository.getNewMemberHasBuy(map)
