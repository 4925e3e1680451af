/*
 * A parameterless action that asks the activity's invite view model for the user's invite account.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

class InviteAccountAction(val activity: WithdrawNewActivity) : () -> Unit {
    override fun invoke() {
        activity.mInviteViewModel.getUserInviteAccount_2()
    }
}
