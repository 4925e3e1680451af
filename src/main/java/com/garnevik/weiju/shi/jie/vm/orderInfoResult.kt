/*
 * Looks up one order by id through the repository and returns the wrapped OrderInfoBean unchanged.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.OrderInfoBean

suspend fun orderInfoResult(model: MainViewModel, orderId: Long): WmResultData<OrderInfoBean> =
    model.mainRepository.orderInfo(orderId)
