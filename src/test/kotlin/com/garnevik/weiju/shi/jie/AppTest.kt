package com.garnevik.weiju.shi.jie

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.host.StandIns
import java.time.Duration

/**
 * The app as the program joins it: CkMyApplication from the manifest, the stand-in servers on this machine,
 * activities launched as Android launches them, the main looper run while the network answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    companion object {
        init {
            StandIns.start()
        }
    }


    /** blankj's Utils keeps the first test's application and its activity list in statics: hand it this test's. */
    @Before
    fun trackThisApp() {
        com.blankj.utilcode.util.Utils.init(ApplicationProvider.getApplicationContext<android.app.Application>())
        (com.mob.pushsdk.MobPush::class.java.getDeclaredField("RECEIVERS").apply { isAccessible = true }
            .get(null) as MutableList<*>).clear()
    }

    private val launched = ArrayList<org.robolectric.android.controller.ActivityController<out Activity>>()

    @After
    fun stopApp() {
        // The app's activities end with the test, so none stays subscribed to the next test's events.
        launched.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin()
        newInstall()
    }

    /**
     * Each test is a new install of the app, and the application of the next test is created before its @Before:
     * what the app keeps in statics between launches, the consent to the agreements first, starts over now.
     */
    private fun newInstall() {
        fun reset(type: Class<*>, vararg values: Pair<String, Any?>) = values.forEach { (name, value) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
        reset(com.garnevik.weiju.shi.jie.config.CkAppConfig::class.java, "isAgree" to false)
        reset(com.garnevik.weiju.shi.jie.app.CkMyApplication::class.java,
            "iid" to "", "fid" to "", "adVideoTime" to 0L, "adVideoOldTime" to 0L)
        reset(com.garnevik.weiju.shi.jie.app.MediaInitHelper::class.java, "isTeenMode" to false, "isDPInited" to false,
            "disableABTest" to false, "newUser" to false, "dramaFreeSet" to -1, "dramaLockSet" to -1)
        reset(MainActivity::class.java, "adLoadCheck" to 0, "cashOrderId" to 0L, "cashOrderTimes" to 0,
            "loadRedBag" to false, "mAuth" to false, "mBindWx" to false, "redBagCount" to 0, "redBagTimes" to 0,
            "rewardGet" to 0, "rewardGift" to 0, "userAccount" to null, "commonIp" to "127.0.0.1")
        reset(com.garnevik.weiju.shi.jie.ext.WmConstans::class.java, "freeSet" to 5, "hasTagWallpaper" to false,
            "SHOW_ADVERTISEMENT" to false, "SHOW_GAME" to false, "SHOW_WZ" to true, "hfbfOrCloud" to BuildConfig.ISCLOUD,
            "adFrequencyConfigBean" to com.garnevik.weiju.shi.jie.bean.AdFrequencyConfigBean(),
            "SHOW_NEWPEOPLEDIALOG" to false, "SHOW_Interstitial" to 0, "SHOW_VIDEO" to false, "SHOW_SPLASHAD" to false,
            "adCount" to 0, "Click_id" to 0, "Click_id1" to 0, "Click_id2" to 0, "isRelease" to !BuildConfig.DEBUG)
        reset(Class.forName("com.garnevik.weiju.shi.jie.ext.MakeMoneyExtKt"),
            "doubleCount" to 0, "getMoneyCount" to 0, "mDoubleDialog" to null)
        reset(com.garnevik.weiju.shi.jie.util.ClickUtil::class.java, "lastClickTime" to 0L)
    }

    /** Runs the main looper in step with the real clock, as background work goes on, until [done] holds. */
    fun waitFor(seconds: Int = 40, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            step()
        }
    }

    /** Runs the main looper in step with the real clock for [millis]. */
    fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) step()
    }

    private fun step() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Android destroys an activity once it has finished.
        launched.filter { it.get().isFinishing }.forEach { launched.remove(it); runCatching { it.pause().stop().destroy() } }
    }

    /** Launches [type] as Android would, with [intent]'s extras. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        val i = intent ?: Intent(ApplicationProvider.getApplicationContext(), type)
        return Robolectric.buildActivity(type, i).also { launched.add(it) }.setup().get()
    }

    /** The next activity the app started, launched; fails if it is not of [type]. */
    fun <T : Activity> nextStarted(type: Class<T>, seconds: Int = 20): T {
        var next: Intent? = null
        waitFor(seconds, "${type.simpleName} to start") {
            next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            next != null && next!!.component?.className == type.name
        }
        return launch(type, next)
    }

    /** The program's start: splash, the privacy agreement agreed, guest login, home. */
    fun startToHome(): MainActivity {
        launch(SplashActivity::class.java)
        waitFor(60, "the agreement or home") {
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog?.isShowing == true) dialog.findViewById<View>(R.id.tv_agree)?.performClick()
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity()
                ?.component?.className == MainActivity::class.java.name
        }
        return nextStarted(MainActivity::class.java)
    }

    /** The text of the toast shown last (the app's toasts carry their text in their own view). */
    fun toastText(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.let { toast ->
        fun texts(v: View?): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.text?.toString())
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast() ?: texts(toast.view).firstOrNull()
    }

    /** The dialog shown last, if it is showing. */
    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
}
