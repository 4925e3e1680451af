/*
 * Runs the ad SDK's facade under Robolectric with a plain Application and Activity and records
 * each callback in the order it arrives. setUp initialises MMKV, then JPSky and LuckHelper, then
 * creates an activity whose content is an empty FrameLayout. load looks up a position's ad bean,
 * builds a LuckSource with an optional container and the recording callback, then idles the main
 * looper for a second. The tests check the callback order for reward, interstitial, splash and
 * native ads, and that an unknown position reports only a failure.
 */
package com.seldemex.luck.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.seldemex.luck.LuckHelper
import com.seldemex.luck.ext.showAdvertisement
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.ext.XCallback
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.JPConfigs
import com.solrato.base.mode.LuckTypeId
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The ad facade as the app calls it: LuckSource → ToponFactory (META-INF/services) → YTO* → CSJ stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LuckSourceTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty event list.
     */
    private val events = mutableListOf<String>()
    private var transId: String? = null
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    private val callBack = object : JPResultCallBack() {
        override fun onAdShow(mLuckId: String?, atadInfoBean: AtadInfoBean?) { events += "onAdShow" }
        // The reward's string argument is kept so the test can check that a transaction id
        // arrived.
        override fun onReward(mLuckId: String?, atadInfoBean: AtadInfoBean?, s: String?) { events += "onReward"; transId = s }
        override fun onAdClose(mLuckId: String?, atadInfoBean: AtadInfoBean?) { events += "onAdClose" }
        override fun onFail(adError: JPAdError?) { events += "onFail" }
    }

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        // The registration callbacks do nothing; the tests only need the SDK initialised.
        JPSky.init(JPConfigs(app, "test"), object : XCallback {
            override fun successful(registerId: DeviceRegisterData) {}
            override fun error(error: String) {}
            override fun onAttribution(attributionData: AttributionData) {}
        })
        LuckHelper.init(app, "app", "secret", false)
        // setup() takes the activity through create, start and resume, so ads have a live window
        // to attach to.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity).also { activity.setContentView(it) }
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** As util/Ad.kt asks: the position's bean from the ad settings, a container for splash and native. */
    private fun load(type: LuckTypeId, viewGroup: ViewGroup?, position: String = JPSky.decode("")) {
        // An unknown position gives a null bean, which is still passed to the builder;
        // missingPositionFails relies on that path ending in onFail.
        val bean = JPDetailHelper.findXBeanByPositionId(position)?.let { JPBean(type, it.luckId) }
        LuckSource.Builder(activity, bean).setViewGroup(viewGroup).setJPResultCallBack(callBack).builder().load()
        // One second of main-looper time lets the load and its queued callbacks run before the
        // test asserts.
        idle()
    }

    @Test
    fun rewardVideo() {
        var ecpm: String? = null
        // The lambda receives the ecpm string, which the test expects to be 100.0.
        activity.showAdvertisement(false, { ecpm = it }, callBack)
        idle()
        assertEquals(listOf("onAdShow", "onReward", "onAdClose"), events)
        assertTrue(transId!!.isNotEmpty())
        assertEquals("100.0", ecpm)
    }

    @Test
    fun interstitial() {
        load(LuckTypeId.INSERT, null)
        assertEquals(listOf("onAdShow", "onAdClose"), events)
    }

    @Test
    fun splashFillsItsContainerAndClosesAfterItsTime() {
        load(LuckTypeId.SPLASH, container)
        // The splash adds exactly one view to the container and reports shown at once.
        assertEquals(1, container.childCount)
        assertEquals(listOf("onAdShow"), events)
        // The close arrives only after six more seconds of looper time.
        idle(6)
        assertEquals(listOf("onAdShow", "onAdClose"), events)
    }

    @Test
    fun nativeFillsItsContainer() {
        load(LuckTypeId.NATIVE, container)
        assertEquals(1, container.childCount)
        assertEquals(listOf("onAdShow"), events)
    }

    @Test
    fun missingPositionFails() {
        load(LuckTypeId.REWARD, null, "no such position")
        // The failure must be the only event: no show or close for a position that does not exist.
        assertEquals(listOf("onFail"), events)
    }
}
