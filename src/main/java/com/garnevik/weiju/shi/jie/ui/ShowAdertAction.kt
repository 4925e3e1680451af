/*
 * Wraps activity.showAdert() as a zero-argument block.
 */
package com.garnevik.weiju.shi.jie.ui

internal class ShowAdertAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.showAdert()
    }
}
