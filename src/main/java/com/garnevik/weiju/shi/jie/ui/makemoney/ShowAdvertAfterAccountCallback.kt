/*
 * A no-argument callback that asks the fragment to show its advert.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

internal class ShowAdvertAfterAccountCallback(private val fragment: MakeMoneyFragment) : () -> Unit {
    override fun invoke() {
        fragment.showAdvert()
    }
}
