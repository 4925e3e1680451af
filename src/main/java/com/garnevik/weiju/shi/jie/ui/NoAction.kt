/*
 * A zero-argument callback that does nothing, for places that require a block.
 */
package com.garnevik.weiju.shi.jie.ui

internal object NoAction : () -> Unit {
    override fun invoke() {

    }
}
