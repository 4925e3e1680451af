package com.garnevik.weiju.shi.jie.ui

internal object MainActivityStartObserve1171 : () -> Unit {
    /**
     * Invoking this has no effect.
     */
    override fun invoke() {

    }
}
