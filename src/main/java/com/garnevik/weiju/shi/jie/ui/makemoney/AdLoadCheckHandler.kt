/*
 * Sets MainActivity.adLoadCheck from 0 to 1 when the callback receives false; true, null or any
 * other starting value leave it unchanged.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.garnevik.weiju.shi.jie.ui.MainActivity

object AdLoadCheckHandler : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        if (MainActivity.adLoadCheck == 0) {
            if (p1 == false) {
                MainActivity.adLoadCheck = 1
            }
        }
    }
}
