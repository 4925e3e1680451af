/*
 * Packs a name and an ID number into an insertion-ordered map under realName and idCard, and
 * submits it through the activity's main view model userSign.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

class UserSignAction(val activity: WithdrawNewActivity) : (String, String) -> Unit {
    override fun invoke(name: String, id: String) {
        val linkedHashMap: MutableMap<String, Any> = LinkedHashMap()
        linkedHashMap["realName"] = name
        linkedHashMap["idCard"] = id
        activity.mMainViewModel.userSign(linkedHashMap)
    }
}
