/*
 * Checks home's coin rewards: the floating box, the red-bag ring, the new-user welcome reward and
 * payouts to a signed user. HomeTest supplies the helpers. waitDialog finds the newest showing
 * dialog of a type; tap and text act on its views; coins waits for MainActivity.userAccount and
 * reads its coin count. Balance checks use >= against a count read before the action, so other
 * credits in between do not fail them.
 */
package com.garnevik.weiju.shi.jie.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.MessageEvent
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialog2Wm
import com.garnevik.weiju.shi.jie.dialog.NewWelfareDialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag1DialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag2DialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag3DialogWm
import com.garnevik.weiju.shi.jie.dialog.TxDialogWm
import com.garnevik.weiju.shi.jie.widget.ImageCommonDialog
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Home's dialogs and account as its tests read them. */
abstract class HomeTest : AppTest() {
    fun <T : Dialog> waitDialog(type: Class<T>, seconds: Int = 20): T {
        var found: T? = null
        waitFor(seconds, type.simpleName) {
            // Takes the newest instance of the type that is still showing, so an earlier dismissed
            // dialog of the same type is skipped.
            found = ShadowDialog.getShownDialogs().filterIsInstance(type).lastOrNull { it.isShowing }
            found != null
        }
        return found!!
    }

    /**
     * The assertion holds only when the view had a click listener to run.
     */
    fun Dialog.tap(id: Int) = assertTrue(findViewById<View>(id).performClick())
    fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun coins(seconds: Int = 20): Int {
        // Waits for the account to load, so the !! below cannot fail.
        waitFor(seconds, "the account") { MainActivity.userAccount != null }
        return MainActivity.userAccount!!.coin
    }
}

class HomeRewardTest : HomeTest() {
    @Test
    fun `the box plays a reward ad, pays its coins and shows them`() {
        val home = startToHome()
        // The ring must show its estimate before the box is tapped.
        waitFor(20, "estimated coins on the ring") { home.findViewById<TextView>(R.id.redBagTv).text == "100" }
        val box = home.findViewById<View>(R.id.lv_float_box)
        waitFor(20, "the box to open") { box.isShown }
        // The balance is read before the tap, so the rise can be measured from it.
        val before = coins()
        box.performClick()
        waitDialog(ImageCommonDialog::class.java).tap(R.id.btn_know)
        // The reward dialog shows 1100, and the balance must then rise by at least that much.
        assertEquals("1100", waitDialog(RedBag2DialogWm::class.java).text(R.id.getCoins))
        waitFor(20, "coins to go up") { MainActivity.userAccount!!.coin >= before + 1100 }
    }

    @Test
    fun `the red bag ring asks for WeChat, then pays a bound user and runs again`() {
        val home = startToHome()
        // The bag shown next adds these two: 300 + 100 = 400.
        waitFor(20, "estimated coins") { MainActivity.rewardGet == 300 && MainActivity.rewardGift == 100 }
        val ring = home.findViewById<View>(R.id.redBagView)
        ring.performClick()
        val bag = waitDialog(RedBag1DialogWm::class.java)
        assertEquals("400", bag.text(R.id.tv_pack_price))
        bag.tap(R.id.iv_pack_get)
        // An unbound user's tap leaves the bag showing instead of paying.
        assertTrue("an unbound user stays on the bag", bag.isShowing)
        // Posts the login-success event with a code, as WeChat's answer would.
        EventBus.getDefault().post(MessageEvent("event_wx_login_success", "wx-code")) // WeChat's answer
        waitFor(20, "the bind") { MainActivity.mBindWx }
        // The dialog from the bind is closed first, so the next tap's payout dialog is the one
        // read.
        waitDialog(RedBag2DialogWm::class.java).dismiss()
        bag.tap(R.id.iv_pack_get)
        assertEquals("1100", waitDialog(RedBag2DialogWm::class.java).text(R.id.getCoins))
        assertTrue("the ring can be tapped again", ring.isShown)
    }

    @Test
    fun `a new user's welcome reward pays once, and the welfare offer shows its payouts`() {
        val home = startToHome()
        // The welfare offer shows a count of 3.
        assertEquals("3", waitDialog(NewWelfareDialogWm::class.java).text(R.id.tv_count))
        val welcome = waitDialog(NewPeopleDialog2Wm::class.java)
        // The dialog shows 1688, while the balance check below expects a rise of at least 5000.
        assertEquals("1688", welcome.text(R.id.tv_pack_price))
        val before = coins()
        welcome.tap(R.id.iv_pack_get)
        waitDialog(RedBag3DialogWm::class.java)
        waitFor(20, "the welcome coins") { MainActivity.userAccount!!.coin >= before + 5000 }
        // Home is closed and launched again; getShownDialogs counts every dialog shown during the
        // test, so a single NewPeopleDialog2Wm means the welcome did not return.
        home.finish()
        val again = launch(MainActivity::class.java)
        run(4000)
        assertEquals(1, ShadowDialog.getShownDialogs().filterIsInstance<NewPeopleDialog2Wm>().size)
        again.finish()
    }

    private fun signYzh(home: MainActivity) {
        // Signs with a real name and an id number through the view model.
        home.mViewModel.userSign(mapOf("realName" to "张三", "idCard" to "110101199001011234"))
        waitFor(20, "the signed account") {
            // While the account is not signed, it is requested again each round with a 300 ms
            // pause, so the loop sees the server's new status.
            if (MainActivity.userAccount?.yzhSignStatus != 1) home.mViewModel.getUserAccount().also { run(300) }
            MainActivity.userAccount?.yzhSignStatus == 1
        }
    }

    @Test
    fun `after a reward a signed user is paid out directly once the order has paid`() {
        val home = startToHome()
        signYzh(home)
        waitDialog(NewPeopleDialog2Wm::class.java).tap(R.id.iv_pack_get)
        // The welcome reward leads to a payout dialog reporting success for 0.3元, and cashOrderId
        // is back to 0.
        val tx = waitDialog(TxDialogWm::class.java, 30)
        assertEquals("恭喜您提现成功", tx.text(R.id.tv_state))
        assertEquals("0.3元", tx.text(R.id.tv_price))
        assertEquals(0L, MainActivity.cashOrderId)
    }

    @Test
    fun `a payout the server refuses shows the failure`() {
        val home = startToHome()
        signYzh(home)
        // Only the server ends the contract; home keeps the signed account it loaded.
        home.mViewModel.postUserSignRelease() // the contract ends on the server; home still holds the signed account
        run(1000)
        // Task 1013 asks for a payout, which the server refuses, and the payout dialog shows the
        // failure text.
        home.mViewModel.doTask("1013")
        assertEquals("打款失败", waitDialog(TxDialogWm::class.java, 30).text(R.id.tv_state))
    }
}
