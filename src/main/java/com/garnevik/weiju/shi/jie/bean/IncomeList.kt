package com.garnevik.weiju.shi.jie.bean

import java.io.Serializable

/**
 * One page of commission records; null records means there are no more.
 */
class IncomeList : Serializable {
    var records: List<RecordsBean>? = null

    class RecordsBean : Serializable {
        var payTime: String? = null
        var value: Double = 0.0
        var headImgUrl: String? = null
        var nickName: String? = null
        var productId: String? = null
    }
}
