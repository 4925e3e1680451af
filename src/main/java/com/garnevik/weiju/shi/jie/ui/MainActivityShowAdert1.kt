package com.garnevik.weiju.shi.jie.ui

internal object MainActivityShowAdert1 : (String) -> Unit {
    /**
     * Ignores its string argument and does nothing.
     */
    override fun invoke(it: String) {

    }
}
