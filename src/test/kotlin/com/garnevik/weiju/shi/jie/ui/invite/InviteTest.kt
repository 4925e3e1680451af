/*
 * Checks the invite hub, InviteNewActivity, and the screens it opens. A second user acts through
 * direct HTTP calls to the backend. backend() gets or posts one path on the local port
 * StandIns.backend listens on and returns the answer's data member. BackendUser wraps it with a
 * token, logging in a new random device when none is given. toast() reads toasts, also looking
 * inside custom toast views, and texts() flattens a view tree into its strings for membership
 * checks.
 */
package com.garnevik.weiju.shi.jie.ui.invite

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import stubs.host.StandIns
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** The backend stand-in as a phone calls it: [path] with [token], POSTing [body] if given; the answer's data. */
fun backend(path: String, token: String? = null, body: String? = null): JsonElement {
    // The path is appended after a slash, so callers pass it without a leading one.
    val c = URL("http://127.0.0.1:${StandIns.backend.port()}/$path").openConnection() as HttpURLConnection
    token?.let { c.setRequestProperty("token", it) }
    // With a body, the request becomes a POST and the body is written before the answer is read;
    // without one, it stays a GET.
    if (body != null) c.apply { requestMethod = "POST"; doOutput = true; outputStream.write(body.toByteArray()) }
    // getInputStream throws for error status codes, so a failed call fails the test here.
    return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["data"]
}

/** A user of the backend: the one holding [token], or by default a new guest on another phone. */
class BackendUser(val token: String = backend("user/v1/loginById", null, """{"deviceId":"${UUID.randomUUID()}"}""").asJsonObject["token"].asString) {
    fun call(path: String, body: String? = null) = backend(path, token, body)
    /**
     * Both getters ask the backend anew on every read, so they return current values, which the
     * balance and nick checks rely on.
     */
    val inviteCode: String get() = call("user/v1/invite/myInviteData").asJsonObject["inviteCode"].asString
    val account: JsonObject get() = call("user/v1/account/getUserAccount", "{}").asJsonObject
}

/** The text of the last toast; the app's ToastUtils shows its text in a view of its own. */
fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
    ShadowToast.getTextOfLatestToast() ?: (t.view as? android.view.ViewGroup)?.let { texts(it) }?.firstOrNull()
}

/**
 * TextView is matched before ViewGroup, so EditText and Button subclasses add their text too;
 * leaves of other kinds add nothing.
 */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

class InviteTest : AppTest() {
    /**
     * The hub is known to have loaded its data once the code it shows equals the code the backend
     * reports.
     */
    private fun hub(): InviteNewActivity {
        startToHome()
        val hub = launch(InviteNewActivity::class.java)
        val code = BackendUser(MmkvUtil.getString("token")!!).inviteCode
        waitFor(10, "the invite code") { hub.findViewById<TextView>(R.id.inviteCode).text == code }
        return hub
    }

    private fun enterCode(hub: InviteNewActivity, code: String) {
        hub.findViewById<View>(R.id.inputCode).performClick()
        // The !! makes the test fail at once if tapping inputCode opened no dialog.
        val dialog = shownDialog()!!
        dialog.findViewById<EditText>(R.id.editEt).setText(code)
        dialog.findViewById<View>(R.id.submit).performClick()
    }

    @Test
    fun `the hub copies my code and binds a friend's code as my inviter`() {
        val hub = hub()
        val code = hub.findViewById<TextView>(R.id.inviteCode).text.toString()
        hub.findViewById<View>(R.id.copyIv).performClick()
        val clip = hub.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clip.primaryClip!!.getItemAt(0).text)

        hub.findViewById<View>(R.id.share_to_friend).performClick()
        waitFor(5, "the share") { toast() == "请先安装微信" } // no WeChat on this phone

        val friend = BackendUser()
        enterCode(hub, friend.inviteCode)
        // After binding, myUppger appears and inputCode is hidden, so the hub offers no second
        // binding.
        waitFor(10, "my inviter") { hub.findViewById<View>(R.id.myUppger).visibility == View.VISIBLE }
        assertEquals("绑定成功", toast())
        assertEquals(View.GONE, hub.findViewById<View>(R.id.inputCode).visibility)
        hub.findViewById<View>(R.id.myUppger).performClick()
        assertEquals(friend.account["nick"].asString, shownDialog()!!.findViewById<TextView>(R.id.nickNameTv).text)
    }

    @Test
    fun `a friend who binds my code shows in my friends, friend income, contribution, invite income and rules`() {
        val hub = hub()
        val friend = BackendUser()
        // The friend binds through the backend, not the UI, so the hub's user only sees the
        // result.
        friend.call("user/v1/invite/bind", """{"inviteCode":"${hub.findViewById<TextView>(R.id.inviteCode).text}"}""")
        friend.call("user/v1/task/done", """{"rewardType":"1014"}""") // 1000 coins, 10% of them mine
        val nick = friend.account["nick"].asString

        hub.findViewById<View>(R.id.invite_layout).performClick()
        val friends = nextStarted(ShowMyFriendActivity::class.java)
        waitFor(10, "my friend") { nick in texts(friends.findViewById(R.id.friendRv)) }

        hub.findViewById<View>(R.id.getFriendMoney).performClick()
        val income = nextStarted(InviteFriendActivity::class.java)
        waitFor(10, "the friend's coins") { texts(income.findViewById(R.id.fl_list)).containsAll(listOf(nick, "+100.0")) }
        income.findViewById<View>(R.id.ll_money).performClick()
        // The same share appears in the cash tab as the single value 0.01.
        waitFor(10, "the cash tab in yuan") { income.supportFragmentManager.fragments.any { it is InviteFriendMoneyFragmemt && it.list.map { r -> r.value } == listOf(0.01) } }

        hub.findViewById<View>(R.id.myCoins).performClick()
        val page = nextStarted(InviteActivity::class.java)
        waitFor(10, "my invite coins") { page.findViewById<TextView>(R.id.tv_invite_get_count).text == "100" }
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false) // what is no image decodes to null, as on a phone
        page.findViewById<View>(R.id.iv_introduction_btn).performClick()
        waitFor(10, "the poster image handed to WeChat") { toast() == "请先安装微信" } // no WeChat on this phone
        page.findViewById<View>(R.id.ll_contribute_more).performClick()
        val contribution = nextStarted(InviteFriendcontributionActivity::class.java)
        val friendId = friend.call("user/v1/account/getUserInviteAccount").asJsonObject["userId"].asString // five digits: shown whole
        waitFor(10, "the contributor and the id") { texts(contribution.findViewById(R.id.recy_list)).containsAll(listOf(nick, friendId)) }
        assertEquals(View.VISIBLE, contribution.findViewById<View>(R.id.tv_alert).visibility)
        page.findViewById<View>(R.id.ll_income_more).performClick()
        val days = nextStarted(InviteIncomeActivity::class.java)
        waitFor(5, "today's invite income") { "0.01" in texts(days.findViewById(R.id.recy_list)) }

        hub.findViewById<View>(R.id.rule_layout).performClick()
        val rules = nextStarted(InviteRuleActivity::class.java)
        waitFor(10, "the promotion threshold") { "首推3人" in texts(rules.findViewById(R.id.ruleRecyclerView)) }
    }

    @Test
    fun `my own code, an unknown code and an empty one bind nobody`() {
        val hub = hub()
        enterCode(hub, hub.findViewById<TextView>(R.id.inviteCode).text.toString())
        // The user's own code and an unknown code get the same refusal. The toast is reset between
        // them so the second wait cannot pass on the first toast.
        waitFor(10, "the refusal") { toast() == "邀请码无效" }
        ShadowToast.reset()
        enterCode(hub, "NO-SUCH-CODE")
        waitFor(10, "the refusal") { toast() == "邀请码无效" }
        hub.findViewById<View>(R.id.inputCode).performClick()
        // Submitting with the field left empty is refused on the spot: the dialog stays open and
        // inputCode stays visible.
        shownDialog()!!.findViewById<View>(R.id.submit).performClick()
        assertEquals("请输入邀请码", toast())
        assertTrue(shownDialog() != null)
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.inputCode).visibility)
        // A missing inviteUserId counts the same as a JSON null, so either one means that no
        // inviter was stored.
        assertTrue(BackendUser(MmkvUtil.getString("token")!!).call("user/v1/invite/myInviteData").asJsonObject["inviteUserId"]?.isJsonNull ?: true)
    }
}
