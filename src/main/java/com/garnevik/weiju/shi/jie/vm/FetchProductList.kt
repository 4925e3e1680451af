/*
 * Gets the product list from mainRepository and returns its WmResultData wrapper without any
 * processing.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.ProduceList
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun MainViewModel.fetchProductList(): WmResultData<List<ProduceList>> = mainRepository.getProductList()
