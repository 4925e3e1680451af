/*
 * A parameterless action that delegates straight to the activity's showAdvert.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

class ShowAdvertAction(val activity: WithdrawNewActivity) : () -> Unit {
    override fun invoke() {
        activity.showAdvert()
    }
}
