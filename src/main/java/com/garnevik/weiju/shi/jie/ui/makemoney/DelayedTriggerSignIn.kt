/*
 * Shows the fragment's sign-in dialog with its current dayCount.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

internal class DelayedTriggerSignIn(
    private val fragment: MakeMoneyFragment
) {

    fun run() {
        fragment.signindialog(fragment.dayCount)
    }
}
