/*
 * A String callback with an empty body, passed to showAdvertisement2 by RedBagAdAction.
 */
package com.garnevik.weiju.shi.jie.ui

internal object IgnoreEcpm : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
