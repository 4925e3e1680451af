/*
 * When invoked, sets the double count to zero before showing the fragment's advert.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.garnevik.weiju.shi.jie.ext.setDoubleCount

internal class SetClickDoubleCountEnd(
    private val fragment: MakeMoneyFragment
) : () -> Unit {

    override fun invoke() {
        setDoubleCount(0)
        fragment.showAdvert()
    }
}
