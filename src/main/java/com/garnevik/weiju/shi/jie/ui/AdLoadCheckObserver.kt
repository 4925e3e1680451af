/*
 * Sets MainActivity.adLoadCheck from 0 to 1 the first time it receives false; true, null or a
 * value other than 0 leave it unchanged.
 */
package com.garnevik.weiju.shi.jie.ui

internal object AdLoadCheckObserver : (Boolean?) -> Unit {
    override fun invoke(aBoolean: Boolean?) {
        if (MainActivity.adLoadCheck == 0 && aBoolean == false) {
            MainActivity.adLoadCheck = 1
        }
    }
}
