package com.garnevik.weiju.shi.jie.ui

internal object MainActivityInitView10RedBag1DialogWm11 : (String) -> Unit {
    /**
     * The string argument is ignored and nothing happens here.
     */
    override fun invoke(it: String) {

    }
}
