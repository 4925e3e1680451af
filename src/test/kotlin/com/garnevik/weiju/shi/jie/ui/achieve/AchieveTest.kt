/*
 * Checks the medal hall in AchieveActivity against the backend account of the user the app logged
 * in. Reward-ad reports and drama-view reports are sent straight to the backend, so two medals are
 * reached before the screen opens. The test then claims one medal through its detail dialog and
 * reads the coin balance from the backend.
 */
package com.garnevik.weiju.shi.jie.ui.achieve

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.MedalDetailDialog
import com.garnevik.weiju.shi.jie.ui.invite.BackendUser
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import org.junit.Assert.assertEquals
import org.junit.Test

/** The medal hall and a medal's detail, claimed with a reward ad. */
class AchieveTest : AppTest() {

    @Test
    fun `claiming a reached medal claims that medal alone, once, and pays its reward`() {
        startToHome()
        val user = BackendUser(MmkvUtil.getString("token")!!)
        repeat(20) { user.call("user/v1/report/rewardAdReport", "{}") } // 广告能手: twenty reward ads
        repeat(10) { user.call("user/v1/task/done", """{"rewardType":"1112"}""") } // 追剧新星: ten drama views
        val list = launch(AchieveActivity::class.java).findViewById<RecyclerView>(R.id.recy_list)
        waitFor(10, "the medals") { list.adapter!!.itemCount == 4 }
        // Any open dialog is dismissed first so that shownDialog returns the one this click opens.
        // The list gets a fixed 720x1280 layout because view holders exist only for rows that have
        // been laid out.
        fun open(position: Int): MedalDetailDialog {
            shownDialog()?.dismiss()
            list.measure(0, 0); list.layout(0, 0, 720, 1280)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            return shownDialog() as MedalDetailDialog
        }
        fun MedalDetailDialog.claim() = findViewById<View>(R.id.cstl_btn_take_red_award)
        fun MedalDetailDialog.title() = findViewById<TextView>(R.id.tv_medal_detail_title)

        val coins = user.account["coin"].asInt
        val dialog = open(1)
        assertEquals("追剧新星", dialog.findViewById<TextView>(R.id.tv_medal_detail_name).text)
        dialog.claim().performClick()
        // The !== check tells the dialog shown again after the ad apart from the one the claim
        // started in.
        waitFor(20, "the medal after its ad") { shownDialog().let { it is MedalDetailDialog && it !== dialog } }
        val claimed = shownDialog() as MedalDetailDialog
        assertEquals(View.VISIBLE, claimed.title().visibility) // its date in place of the claim title
        assertEquals(View.VISIBLE, claimed.claim().visibility) // the income it brought
        // The sum must match exactly: a second credit, or a payout for another medal, would break
        // the equality.
        assertEquals(coins + 2000 + 100, user.account["coin"].asInt)

        assertEquals(View.GONE, open(1).claim().visibility) // no second claim
        assertEquals(View.VISIBLE, open(2).claim().visibility) // 广告能手 still claimable
        val unreached = open(0)
        assertEquals("尚未获得该勋章", unreached.title().text)
        assertEquals(View.GONE, unreached.claim().visibility)
    }
}
