/*
 * Returns the repository's pay product list result to MainViewModel callers as is, without moving
 * it to another dispatcher.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.PayProductList

suspend fun MainViewModel.getPayProductListResult(): WmResultData<PayProductList> = mainRepository.getPayProductList()
