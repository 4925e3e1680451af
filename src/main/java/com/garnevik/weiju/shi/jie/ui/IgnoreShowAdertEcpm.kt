/*
 * A String callback with an empty body, so any value it receives is dropped.
 */
package com.garnevik.weiju.shi.jie.ui

internal object IgnoreShowAdertEcpm : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
