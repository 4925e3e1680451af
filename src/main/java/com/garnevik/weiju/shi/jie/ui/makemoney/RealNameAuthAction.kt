/*
 * Shows the activity's loading indicator, then passes name, phone and code to the view model's
 * real-name authentication request.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

class RealNameAuthAction(val activity: WithdrawNewActivity) : (String, String, String) -> Unit {
    override fun invoke(personName: String, personTel: String, personCode: String) {
        activity.loading.show()
        activity.mViewModel.getRealNameAuth(personName, personTel, personCode)
    }
}
