/*
 * Serves as a listener for GroupConfig values: each value is logged as JSON under the view model's
 * tag, and its configValue with a trailing "?" becomes the fragment's invite image URL.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.LogUtils
import com.garnevik.weiju.shi.jie.bean.hgBean.GroupConfig
import com.garnevik.weiju.shi.jie.util.GsonUtils
import com.garnevik.weiju.shi.jie.vm.InviteViewModel

internal class GroupConfigObserver(
    private val model: InviteViewModel,
    private val fragment: MakeMoneyFragment
) : (GroupConfig) -> Unit {

    override fun invoke(config: GroupConfig) {
        LogUtils.d(model.TAG, "groupConfigData" + GsonUtils.toJson(config))
        fragment.inviteImageUrl = config.configValue + "?"
    }
}
