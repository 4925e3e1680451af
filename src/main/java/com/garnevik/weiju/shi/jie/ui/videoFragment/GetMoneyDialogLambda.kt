/*
 * A string callback whose invoke ignores its argument and does nothing.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

internal object GetMoneyDialogLambda : (String) -> Unit {
    override fun invoke(p1: String) {

    }
}
