/*
 * A string callback that ignores its argument and does nothing.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

object ShowAdvertStringNoOp : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
