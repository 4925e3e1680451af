/*
 * A parameterless action that asks the main view model for the user's sign contract.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

class UserSignContractAction(val activity: WithdrawNewActivity) : () -> Unit {
    override fun invoke() {
        activity.mMainViewModel.getUserSignContract_2()
    }
}
