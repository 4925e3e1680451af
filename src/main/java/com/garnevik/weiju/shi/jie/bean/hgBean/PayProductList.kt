/*
 * Wraps a mutable list of PayProductBean, so holders can add, remove or reorder products in place.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class PayProductList(val productList: MutableList<PayProductBean>)
