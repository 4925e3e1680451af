/*
 * A string callback that ignores its argument, for places that need a (String) -> Unit listener.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

object ClickListenerStringNoOp : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
