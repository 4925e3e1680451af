/*
 * Checks home's guide overlay steps, the interstitial shown while browsing and the splash ad on a
 * task switch. Guide progress is kept in sp under show_guide_TEMP: tests set a step, tap the tip
 * and read the step it moves to. Ads depend on the CkMyApplication time fields and the WmConstans
 * frequency config, which AppTest resets after each test.
 */
package com.garnevik.weiju.shi.jie.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.hgBean.ShowBoxGuideHightMessageEvent
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialog2Wm
import com.garnevik.weiju.shi.jie.dialog.NewWelfareDialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag3DialogWm
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.widget.GuideBtnDialog
import com.garnevik.weiju.shi.jie.widget.ImageCommonDialog
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HomeGuideAdTest : HomeTest() {
    /** The tip view of the guide overlay shown over [home], once it is there. */
    private fun guideTip(home: MainActivity): View {
        // The overlay is taken to be the last child of the content view and is accepted only if
        // its class comes from the highlightpro package; the tip is its first child.
        val content = home.findViewById<ViewGroup>(android.R.id.content)
        var tip: View? = null
        waitFor(10, "the guide") {
            val overlay = content.getChildAt(content.childCount - 1)
            tip = (overlay as? ViewGroup)?.takeIf { it.javaClass.name.startsWith("com.hyy.highlightpro") }?.getChildAt(0)
            tip != null
        }
        return tip!!
    }

    @Test
    fun `the home guide leads to the earn tab`() {
        // Step 3 is set before start; tapping the tip moves it to 4.
        sp.put("show_guide_TEMP", 3)
        val home = startToHome()
        guideTip(home).performClick()
        assertEquals(4, sp.getInt("show_guide_TEMP"))
        waitFor(5, "the earn tab") { home.findViewById<View>(R.id.ll_three).isSelected }
    }

    @Test
    fun `the box guide opens the box and then its own guide`() {
        val home = startToHome()
        waitFor(20, "the box to open") { home.findViewById<View>(R.id.lv_float_box).isShown }
        // Step 6 is set only once the box is open, and the posted event marks the earn tab's guide
        // as finished.
        sp.put("show_guide_TEMP", 6)
        EventBus.getDefault().post(ShowBoxGuideHightMessageEvent()) // the earn tab's guide is done
        guideTip(home).performClick()
        waitDialog(ImageCommonDialog::class.java)
        waitDialog(GuideBtnDialog::class.java, 5)
        // After both dialogs the guide step has moved to 8.
        assertEquals(8, sp.getInt("show_guide_TEMP"))
    }

    @Test
    fun `browsing shows an interstitial only when more than 35 s passed since the last`() {
        startToHome()
        // The new-user dialogs are cleared in turn, and the flag must drop, before the
        // interstitial timing is tested.
        waitDialog(NewPeopleDialog2Wm::class.java).tap(R.id.iv_pack_get)
        waitDialog(RedBag3DialogWm::class.java).dismiss()
        waitDialog(NewWelfareDialogWm::class.java).dismiss()
        waitFor(5, "no new-user dialog") { !WmConstans.SHOW_NEWPEOPLEDIALOG }
        // A gap of 1000 - 970 = 30 s is under the 35 s limit, so after three seconds
        // adVideoOldTime is unchanged and no interstitial has shown.
        CkMyApplication.adVideoTime = 1000
        CkMyApplication.adVideoOldTime = 970
        run(3000)
        assertEquals(970L, CkMyApplication.adVideoOldTime)
        // With a 36 s gap, the wait ends once adVideoOldTime has moved to within 2 of adVideoTime,
        // which the test takes as an interstitial shown.
        CkMyApplication.adVideoOldTime = CkMyApplication.adVideoTime - 36
        waitFor(5, "an interstitial") { CkMyApplication.adVideoTime - CkMyApplication.adVideoOldTime < 2 }
    }

    @Test
    fun `a task switch shows the splash ad over the screen at the configured rate`() {
        val home = startToHome()
        val content = home.findViewById<ViewGroup>(android.R.id.content)
        run(2000)
        // At a rate of 0 the home key brings no view tagged splview within 500 ms.
        WmConstans.adFrequencyConfigBean.taskSwitchKpRate = 0
        home.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        run(500)
        assertNull(content.findViewWithTag("splview"))
        // At a rate of 100 the recent-apps switch must add the splview view, which must then
        // remove itself within 15 s.
        WmConstans.adFrequencyConfigBean.taskSwitchKpRate = 100
        home.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"))
        waitFor(5, "the splash ad") { content.findViewWithTag<View>("splview") != null }
        waitFor(15, "the splash ad to close") { content.findViewWithTag<View>("splview") == null }
    }
}
