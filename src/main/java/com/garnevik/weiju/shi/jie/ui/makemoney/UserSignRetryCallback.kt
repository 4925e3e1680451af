/*
 * Calls getUserSignContract_2 on the fragment's main view model when the dialog invokes it.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

internal class UserSignRetryCallback(private val fragment: MakeMoneyFragment) : () -> Unit {
    override fun invoke() {
        fragment.mainViewModel.getUserSignContract_2()
    }
}
