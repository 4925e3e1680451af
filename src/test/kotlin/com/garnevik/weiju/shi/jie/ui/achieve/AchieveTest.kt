package com.garnevik.weiju.shi.jie.ui.achieve

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.MedalDetailDialog
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 25: the medal hall and a medal's detail, claimed with a reward ad. */
class AchieveTest : AppTest() {

    @Test
    fun `a reached medal stays claimable until claimed through its ad and then shows as received`() {
        val home = startToHome()
        repeat(20) { // the backend counts the user's reward ads toward the "广告能手" medal
            val http = java.net.URL(System.getProperty("wm.api.baseUrl") + "user/v1/report/rewardAdReport").openConnection() as java.net.HttpURLConnection
            http.requestMethod = "POST"
            http.setRequestProperty("token", MmkvUtil.getString("token"))
            assertEquals(200, http.responseCode)
        }
        fun medal(): MedalDetailDialog {
            val list = launch(AchieveActivity::class.java).findViewById<RecyclerView>(R.id.recy_list)
            waitFor(10, "the medals") { list.adapter!!.itemCount == 4 }
            list.measure(0, 0); list.layout(0, 0, 720, 1280)
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            return shownDialog() as MedalDetailDialog
        }
        medal().dismiss() // looked at, left unclaimed
        home.findViewById<android.view.View>(R.id.ll_three).performClick() // elsewhere in the app
        run(1000)
        val dialog = medal()
        assertEquals("广告能手", dialog.findViewById<TextView>(R.id.tv_medal_detail_name).text)
        assertEquals(android.view.View.VISIBLE, dialog.findViewById<android.view.View>(R.id.cstl_btn_take_red_award).visibility)
        dialog.findViewById<android.view.View>(R.id.cstl_btn_take_red_award).performClick()
        waitFor(20, "the medal after its ad") { shownDialog().let { it is MedalDetailDialog && it !== dialog } }
        // received: its date in place of the claim title
        assertEquals(android.view.View.VISIBLE, shownDialog()!!.findViewById<android.view.View>(R.id.tv_medal_detail_title).visibility)
    }
}
