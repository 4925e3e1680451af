/*
 * Calls bindWx on the activity only when the reported result is 0; any other value does nothing.
 */
package com.garnevik.weiju.shi.jie.ui

import com.garnevik.weiju.shi.jie.ext.bindWx

internal class FirstBindResult(
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(any: Int) {
        if (any == 0) {
            activity.bindWx()
        }
    }
}
