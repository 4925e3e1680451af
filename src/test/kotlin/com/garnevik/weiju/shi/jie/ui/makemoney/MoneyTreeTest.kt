package com.garnevik.weiju.shi.jie.ui.makemoney

import android.view.View
import android.widget.TextView
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.Pack1DialogWm
import org.junit.Assert.assertEquals
import org.junit.Test

/** The money-tree earn tab of the ISPRIV flavour, shown in MainActivity's container as click2MakeMoney adds it. */
class MoneyTreeTest : AppTest() {

    @Test
    fun `a new user gets the welcome pack, its ad pays coins into the tree card`() {
        val home = startToHome()
        val tree = PrivateMakeMoney2Fragment()
        home.supportFragmentManager.beginTransaction().add(R.id.fl_container, tree).commitNow()
        waitFor(20, "the welcome pack") { shownDialog() is Pack1DialogWm }
        assertEquals(View.VISIBLE, tree.requireView().findViewById<View>(R.id.fl1).visibility)
        shownDialog()!!.findViewById<View>(R.id.tv_get).performClick()
        waitFor(20, "the tree's reward") { tree.requireView().findViewById<TextView>(R.id.iv_fl_gold).text.toString().toIntOrNull() ?: 0 > 0 }
        assertEquals(View.VISIBLE, tree.requireView().findViewById<View>(R.id.fl2).visibility)

        // on a device that the ad settings blacklist the red packet's ad fails: its loading closes
        shownDialog()?.dismiss()
        com.solrato.base.jputs.JPMmkvUtils.put("blackList", true)
        tree.requireView().findViewById<View>(R.id.tv_ic_redpackget).performClick()
        waitFor(10, "the loading to close") { !tree.loading.isShowing }
    }
}
