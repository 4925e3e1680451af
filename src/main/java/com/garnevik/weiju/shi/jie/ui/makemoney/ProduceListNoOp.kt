/*
 * A callback for a nullable product list that discards whatever it receives, including null.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.garnevik.weiju.shi.jie.bean.ProduceList

object ProduceListNoOp : (List<ProduceList>?) -> Unit {
    override fun invoke(p1: List<ProduceList>?) {
    }
}
