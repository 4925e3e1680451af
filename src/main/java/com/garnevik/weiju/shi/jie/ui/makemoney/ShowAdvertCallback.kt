/*
 * Forwards a no-argument callback to the fragment's showAdvert.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

internal class ShowAdvertCallback(private val fragment: MakeMoneyFragment) : () -> Unit {
    override fun invoke() {
        fragment.showAdvert()
    }
}
