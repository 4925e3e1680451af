/*
 * Runs the withdrawal screens against the backend. Every test starts from home() as a new user
 * without WeChat bound. Coins are earned by posting reward-ad reports straight to the backend, and
 * WeChat's login answer is posted as the event the app listens for. bindAndSign() takes a screen
 * from the first withdraw tap through binding and e-signing, and every tap goes through tap(),
 * which waits out the fast-click guard first.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garnevik.weiju.shi.jie.dialog.AuthenticationDialogNewWm
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.MessageEvent
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.widget.ImageAlertDialog
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Withdrawing coins and invite earnings, the income list and the withdrawal records. */
class WithdrawTest : AppTest() {

    /** A new user each test: no WeChat bound yet (the flag is app-wide), the home's new-user dialog closed. */
    private fun home(): com.garnevik.weiju.shi.jie.ui.MainActivity {
        // mBindWx is a static flag on MainActivity, so it is reset before the activity starts; an
        // earlier test may have left it true.
        com.garnevik.weiju.shi.jie.ui.MainActivity.mBindWx = false
        val main = startToHome()
        run(1500)
        // Any dialog the home opened for the new user is dismissed so that shownDialog later finds
        // the test's own dialogs.
        shownDialog()?.dismiss()
        return main
    }

    /** Coins the backend credits for one reported reward ad, as the ad SDK's server report would. */
    private fun earnByAdReport(times: Int) = repeat(times) {
        // The base URL comes from the system property wm.api.baseUrl, and the path is appended to
        // it without a slash.
        val http = java.net.URL(System.getProperty("wm.api.baseUrl") + "user/v1/report/rewardAdReport").openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.setRequestProperty("token", MmkvUtil.getString("token"))
        // Reading responseCode sends the request. No body is written, and each report must answer
        // 200.
        assertEquals(200, http.responseCode)
    }

    private fun tap(a: android.app.Activity, id: Int) {
        run(1100) // past the app's fast-click guard
        a.findViewById<View>(id).performClick()
    }

    /** WeChat's answer to the bind request, as WXEntryActivity hands it on. */
    private fun weChatAnswers() = EventBus.getDefault().post(MessageEvent("event_wx_login_success", "code-" + System.nanoTime()))

    /** The first withdraw tap binds WeChat; in cloud-pay mode the next asks for the e-sign contract, signed with name and ID. */
    private fun bindAndSign(w: android.app.Activity) {
        tap(w, R.id.btn_withdraw)
        // With no WeChat client, the first tap only shows the no_wx_client toast; the event posted
        // next completes the binding.
        assertEquals(w.getString(R.string.no_wx_client), toastText())
        weChatAnswers()
        waitFor(10, "the bound account") { toastText() == w.getString(R.string.wx_bind_success) }
        // The second tap, now that the account is bound, opens the e-sign form instead.
        tap(w, R.id.btn_withdraw)
        waitFor(10, "the e-sign form") { shownDialog() is AuthenticationDialogNewWm }
        shownDialog()!!.run {
            findViewById<EditText>(R.id.et_name).setText("张三"); findViewById<EditText>(R.id.et_id).setText("110101199001011234")
            findViewById<View>(R.id.tv_submit).performClick()
        }
        // Callers tap btn_withdraw again after this, so it returns only once the contract is
        // signed.
        waitFor(10, "the signed contract") { toastText() == "签约成功" }
    }

    @Test
    fun `withdrawing coins - bind WeChat, then a 0,3 yuan order that lowers the balance and shows in the records`() {
        home()
        earnByAdReport(8)
        val w = launch(WithdrawActivity::class.java)
        waitFor(10, "the balance") { w.findViewById<TextView>(R.id.tv_money_count).text.toString().toFloatOrNull() != null }
        bindAndSign(w)
        // ads shown on the way keep adding coins: the balance shown must drop below the highest it showed
        var highest = 0f
        var dropped = false
        // dropped turns true the first time a reading falls below the highest reading before it.
        // For example, 5.0 then 4.7 sets it, but 5.0 then 5.2 does not.
        fun watch() = w.findViewById<TextView>(R.id.tv_money_count).text.toString().toFloat().let { dropped = dropped || it < highest; highest = maxOf(highest, it) }
        watch()
        tap(w, R.id.btn_withdraw)
        // watch() runs on every poll so that a short-lived lower value is not missed.
        waitFor(20, "the withdrawal's success dialog") { watch(); shownDialog() is ImageAlertDialog }
        waitFor(10, "the lowered balance") { watch(); dropped }
        tap(w, R.id.cstl_withdraw_history)
        val records = nextStarted(WithDrawRecordsActivity::class.java)
        // Exactly one row: the single 0.3 yuan order.
        waitFor(10, "the order row") { (records.findViewById<RecyclerView>(R.id.recy_list).adapter as BaseQuickAdapter<*, *>).data.size == 1 }
    }

    @Test
    fun `low balance - the notice leads into a reward ad whose coins the double-reward dialog shows`() {
        home().findViewById<View>(R.id.ll_three).performClick() // the earn tab fetches today's ad counts
        // The withdraw screen opens only after the earn tab has stored a watch_ad_max_number above
        // 0 in SPUtils.
        waitFor(20, "today's ad counts") { com.blankj.utilcode.util.SPUtils.getInstance().getInt("watch_ad_max_number") > 0 }
        val w = launch(WithdrawActivity::class.java)
        waitFor(10, "the balance") { w.findViewById<TextView>(R.id.tv_money_count).text.toString().toFloatOrNull() != null }
        bindAndSign(w)
        // tv_withdraw_100 selects an amount the balance does not cover, so the withdraw tap leads
        // to the low-balance notice.
        tap(w, R.id.tv_withdraw_100)
        tap(w, R.id.btn_withdraw)
        waitFor(20, "the low-balance notice") { shownDialog() is ImageAlertDialog }
        // The balance before the ad is the baseline for the rise that follows the double-reward
        // dialog.
        val before = w.findViewById<TextView>(R.id.tv_money_count).text.toString().toFloat()
        run(1100)
        shownDialog()!!.findViewById<View>(R.id.btn_know).performClick()
        waitFor(20, "the double-reward dialog") { shownDialog() is com.garnevik.weiju.shi.jie.widget.MoneyDoubleDialog }
        shownDialog()!!.findViewById<View>(R.id.iv_close).performClick()
        waitFor(10, "the new balance") { w.findViewById<TextView>(R.id.tv_money_count).text.toString().toFloat() > before }
    }

    @Test
    fun `invite earnings - the server's products are listed and no withdrawal is sent without a withdrawal count`() {
        home()
        com.blankj.utilcode.util.SPUtils.getInstance().put("new_member_pay_back_show", true) // a member's pay-back gear
        val w = launch(WithdrawNewActivity::class.java)
        waitFor(10, "the products") { w.findViewById<TextView>(R.id.withdrawCount).text == "提现次数:0" }
        assertEquals("0.3元", w.findViewById<TextView>(R.id.tv_withdraw_zero_point_3).text)
        tap(w, R.id.tv_withdraw_11)
        // After tv_withdraw_11 is tapped, the 0.3 option shows color_666666 and the tapped option
        // shows color_FF2532, so the choice has moved from one to the other.
        assertEquals(listOf(w.getColor(R.color.color_666666), w.getColor(R.color.color_FF2532)),
            listOf(R.id.tv_withdraw_zero_point_3, R.id.tv_withdraw_11).map { w.findViewById<TextView>(it).currentTextColor })
        bindAndSign(w)
        tap(w, R.id.btn_withdraw)
        // With a count of 0, the tap ends in the no_count_to_withdraw toast instead of a
        // withdrawal.
        waitFor(20, "the no-count notice") { toastText() == w.getString(R.string.no_count_to_withdraw) }
    }

    @Test
    fun `invite earnings - a friend's share pays a 0,3 yuan withdrawal from the invite account, listed in its records`() {
        home()
        val friend = com.garnevik.weiju.shi.jie.ui.invite.BackendUser()
        friend.call("user/v1/invite/bind", """{"inviteCode":"${com.garnevik.weiju.shi.jie.ui.invite.BackendUser(MmkvUtil.getString("token")!!).inviteCode}"}""")
        repeat(28) { friend.call("user/v1/task/done", """{"rewardType":"1014","ecpm":"1"}""") } // 1100 coins each, 10% of them mine
        val w = launch(WithdrawNewActivity::class.java)
        // The friend's rewards raise the withdrawal count to 1 and the invite balance to 0.31.
        waitFor(10, "the count") { w.findViewById<TextView>(R.id.withdrawCount).text == "提现次数:1" }
        waitFor(10, "the invite balance") { w.findViewById<TextView>(R.id.tv_money_count).text == "0.31" }
        bindAndSign(w)
        tap(w, R.id.btn_withdraw)
        waitFor(20, "the withdrawal's success dialog") { shownDialog() is ImageAlertDialog }
        waitFor(10, "the lowered invite balance and count") {
            // Withdrawing 0.3 from 0.31 leaves 0.01, and the count drops from 1 to 0.
            w.findViewById<TextView>(R.id.tv_money_count).text == "0.01" && w.findViewById<TextView>(R.id.withdrawCount).text == "提现次数:0"
        }
        tap(w, R.id.tv_withdraw_history)
        val records = nextStarted(WithDrawRecordsActivity::class.java)
        waitFor(10, "the invite order alone") { (records.findViewById<RecyclerView>(R.id.recy_list).adapter as BaseQuickAdapter<*, *>).data.size == 1 }
    }

    @Test
    fun `income list shows each earning, withdraw from it goes to the withdraw screen`() {
        home()
        earnByAdReport(2)
        val income = launch(IncomeActivity::class.java)
        // Expects at least 2 rows, one for each reported ad; other earnings may add more.
        waitFor(10, "the income rows") { income.findViewById<RecyclerView>(R.id.recy_list).adapter!!.itemCount >= 2 }
        tap(income, R.id.tv_getprice)
        waitFor(5, "the withdraw screen") { org.robolectric.Shadows.shadowOf(income).peekNextStartedActivity()?.component?.className == WithdrawActivity::class.java.name }
        // The income screen closes itself as it opens WithdrawActivity.
        assertTrue(income.isFinishing)
    }

    @Test
    fun `income screen - coins a reward ad earns show in its balance when the app announces them`() {
        home()
        val income = launch(IncomeActivity::class.java)
        val me = com.garnevik.weiju.shi.jie.ui.invite.BackendUser(MmkvUtil.getString("token")!!)
        fun shown() = income.findViewById<TextView>(R.id.tv_money_count).text.toString().toFloatOrNull()
        waitFor(10, "the balance") { shown() != null }
        earnByAdReport(1)
        // The backend's total after the report is read first, and the balance shown must reach at
        // least that value once the event is posted.
        val now = me.account["totalCoinRmb"].asFloat
        EventBus.getDefault().post(com.garnevik.weiju.shi.jie.bean.RefreshCoinsMoneyEvent()) // as the home announces a claimed reward
        waitFor(10, "the new balance") { shown()!! >= now }
    }
}
