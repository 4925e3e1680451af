/*
 * Selects the tab behind ll_three by simulating a click, then calls click2MakeMoney only if
 * CheckUtils.wxLogin() is true.
 */
package com.garnevik.weiju.shi.jie.ui

import android.widget.LinearLayout
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.util.CheckUtils

internal class OpenMakeMoneyTab(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // The click runs before the check, so the tab changes even when the login check fails.
        activity.findViewById<LinearLayout>(R.id.ll_three).performClick()
        if (CheckUtils.wxLogin()) {
            activity.click2MakeMoney()
        }
    }
}
