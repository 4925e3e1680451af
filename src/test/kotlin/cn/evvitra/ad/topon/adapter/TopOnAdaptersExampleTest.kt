/*
 * Drives each ad adapter through the calls the mediation SDK would make, under Robolectric. setUp
 * starts the network once per test. bid() builds an adapter by reflection, plants recording
 * proxies in its listener fields and starts a bidding request. Each test then shows or renders the
 * ad and compares the ordered callback names with what it expects. Every proxy call appends its
 * method name to the shared events list and keeps any bidding result or loaded ad in bid and
 * cached, which assertBid and the native tests read afterwards.
 */
package cn.evvitra.ad.topon.adapter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import com.anythink.banner.unitgroup.api.CustomBannerAdapter
import com.anythink.banner.unitgroup.api.CustomBannerEventListener
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBaseAdAdapter
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.core.api.BaseAd
import com.anythink.core.api.MediationInitCallback
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Plays TopOn's part: it starts the network, creates each adapter by the class name its dashboard
 * would name, hands it TopOn's listeners, asks for a bid, shows the ad and records what comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.anythink.nativead.unitgroup.api"],
    shadows = [TopOnAdaptersExampleTest.ShadowCustomNativeAd::class])
class TopOnAdaptersExampleTest {
    /**
     * The three keys every adapter reads; tests take other paths by removing slot_id or adding
     * native_express.
     */
    private val serverExtras = mapOf<String, Any>("app_id" to "app", "app_key" to "key", "slot_id" to "1001")
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout
    /**
     * The last ATBiddingResult passed to any recorded listener; a later result overwrites an
     * earlier one.
     */
    private var bid: ATBiddingResult? = null
    /**
     * The last BaseAd handed to a listener, either directly or as the first element of an array
     * argument.
     */
    private var cached: BaseAd? = null

    /** The native ad's notices to TopOn (no-ops in the stand-in) are recorded here. */
    @Implements(CustomNativeAd::class)
    class ShadowCustomNativeAd {
        /**
         * Replaces the library's notifyAdImpression so that an impression lands in events in call
         * order with the proxy callbacks.
         */
        @Implementation fun notifyAdImpression() { events += "onAdImpression" }
    }

    /**
     * Static because the shadow class has no reference to the test instance; setUp clears it
     * before each test.
     */
    companion object { val events = mutableListOf<String>() }

    @Before
    fun setUp() {
        // Cleared before init so the assertion below sees only the init callbacks.
        events.clear()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity).also { activity.setContentView(it) }
        // The init callback must have answered onSuccess by the time initSDK returns, since no
        // looper idle runs in between.
        EvvitraTopOnInitManager.getInstance().initSDK(activity, serverExtras, recorder(MediationInitCallback::class.java))
        assertEquals(listOf("onSuccess"), events)
        // Cleared again so that each test's expected sequence starts at the bid.
        events.clear()
    }

    /**
     * A dynamic proxy for any listener interface. hashCode, equals and toString are answered
     * without recording, so proxies can sit in maps without adding events; every other call is
     * recorded and returns null.
     */
    private fun <T> recorder(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        when (m.name) {
            "hashCode" -> 0
            "equals" -> false
            "toString" -> type.simpleName
            else -> {
                args?.forEach { a ->
                    if (a is ATBiddingResult) bid = a
                    if (a is BaseAd) cached = a
                    // The cast expects a BaseAd as the array's first element; any other element
                    // type throws ClassCastException here.
                    if (a is Array<*> && a.isNotEmpty()) cached = a[0] as BaseAd
                }
                events += m.name
                null
            }
        }
    })

    /**
     * Advances the main looper's clock by one second, running every posted or delayed task due
     * within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** TopOn's part up to the bid: the adapter by class name, its listeners, the bid request. */
    private fun <T : ATBaseAdAdapter> bid(className: String, impressionField: String?, impression: Class<*>?,
                                          extras: Map<String, Any> = serverExtras, context: Context = activity): T {
        // The adapter class is looked up in this package by simple name and needs a public no-arg
        // constructor.
        @Suppress("UNCHECKED_CAST")
        val adapter = Class.forName("cn.evvitra.ad.topon.adapter.$className").newInstance() as T
        // Every adapter gets the bidding and load listeners; the impression listener is added only
        // for formats that name a field for it.
        val fields = mutableMapOf<String, Any>("mBiddingListener" to recorder(ATBiddingListener::class.java),
            "mLoadListener" to recorder(ATCustomLoadListener::class.java))
        // A non-null impressionField requires a non-null impression class, or the !! throws.
        if (impressionField != null) fields[impressionField] = recorder(impression!!)
        // Each field is searched for in the adapter's class, then up its superclasses;
        // firstNotNullOf throws if no class in the chain declares it.
        fields.forEach { (name, value) ->
            generateSequence<Class<*>>(adapter.javaClass) { it.superclass }
                .firstNotNullOf { c -> c.declaredFields.find { it.name == name } }
                .apply { isAccessible = true }.set(adapter, value)
        }
        // The same bidding recorder is passed both in the field and as the argument, and the
        // request must report that it started.
        assertTrue(adapter.startBiddingRequest(context, extras, emptyMap(), fields["mBiddingListener"] as ATBiddingListener))
        // Load and bid callbacks are posted to the main looper, so they appear in events only
        // after this idle.
        idle()
        println("$className: $events")
        return adapter
    }

    /** The bid carries the Evvitra price (fen) in yuan, and the notice takes TopOn's win/loss. */
    private fun assertBid(notice: Class<*>) {
        // Throws NullPointerException if no listener ever received a bidding result.
        val b = bid!!
        assertTrue(b.isSuccess)
        assertEquals(1.0, b.price, 0.0)
        assertEquals(ATAdConst.CURRENCY.RMB, b.currency)
        // Checks the exact class, so each format's own notice type must be returned, not a
        // subclass or a shared one.
        assertSame(notice, b.biddingNotice.javaClass)
        // Win, loss and display are each sent once; the test passes as long as none of them
        // throws.
        b.biddingNotice.notifyBidWin(1.0, 0.5, emptyMap())
        b.biddingNotice.notifyBidLoss("2", 3.0, emptyMap())
        b.biddingNotice.notifyBidDisplay(true, 1.0)
    }

    @Test
    fun rewardVideo() {
        val ad: CustomRewardVideoAdapter = bid("EvvitraTopOnRewardVideoAdapter", "mImpressionListener", CustomRewardedVideoEventListener::class.java)
        // The ad must already be ready straight after the bid, before show.
        assertTrue(ad.isAdReady)
        ad.show(activity)
        idle()
        // The load, the bid result and the cache come first, then the play lifecycle through
        // reward and close, all within one idle.
        assertEquals(listOf("onAdDataLoaded", "onC2SBiddingResultWithCache", "onAdCacheLoaded", "onRewardedVideoAdPlayStart",
            "onRewardedVideoAdPlayEnd", "onReward", "onRewardedVideoAdClosed"), events)
        assertBid(EvvitraTopOnBiddingNotice::class.java)
    }

    @Test
    fun interstitial() {
        // The interstitial's impression field is named mImpressListener, unlike the other formats.
        val ad: CustomInterstitialAdapter = bid("EvvitraTopOnInterstitialAdapter", "mImpressListener", CustomInterstitialEventListener::class.java)
        ad.show(activity)
        idle()
        assertEquals(listOf("onAdDataLoaded", "onC2SBiddingResultWithCache", "onAdCacheLoaded", "onInterstitialAdShow",
            "onInterstitialAdClose"), events)
        assertBid(BiddingNotice::class.java)
    }

    @Test
    fun splash() {
        val ad: CustomSplashAdapter = bid("EvvitraTopOnSplashAdapter", "mImpressionListener", CustomSplashEventListener::class.java)
        ad.show(activity, container)
        idle()
        // Showing adds exactly one child view to the container.
        assertEquals(1, container.childCount)
        assertEquals(listOf("onAdDataLoaded", "onC2SBiddingResultWithCache", "onAdCacheLoaded", "onSplashAdShow",
            "onSplashAdDismiss"), events)
        assertBid(SplashBiddingNotice::class.java)
    }

    @Test
    fun banner() {
        val ad: CustomBannerAdapter = bid("EvvitraTopOnBannerAdapter", "mImpressionEventListener", CustomBannerEventListener::class.java)
        // Nothing calls show: attaching bannerView to the container is what produces
        // onBannerAdShow after the idle.
        container.addView(ad.bannerView)
        idle()
        ad.bannerView.performClick()
        idle()
        // Here onAdCacheLoaded comes before the bid result, the reverse of the other formats.
        assertEquals(listOf("onAdDataLoaded", "onAdCacheLoaded", "onC2SBiddingResultWithCache", "onBannerAdShow",
            "onBannerAdClicked"), events)
        // Only the price is checked; the banner's notice class is not compared.
        assertEquals(1.0, bid!!.price, 0.0)
    }

    /** Self-rendered ("native_express" = "1"): TopOn lays the ad out and calls prepare. */
    @Test
    fun native() {
        // The native adapter takes no impression listener, and the adapter object itself goes
        // unused: the ad comes back through cached from the load listener.
        bid<ATBaseAdAdapter>("EvvitraTopOnNativeAdapter", null, null, serverExtras + ("native_express" to "1"))
        val ad = cached as CustomNativeAd
        assertTrue(!ad.isNativeExpress)
        val view = FrameLayout(activity).also { container.addView(it) }
        // The impression is recorded by the shadowed notifyAdImpression once prepare has run on an
        // attached view.
        ad.prepare(view, ATNativePrepareInfo())
        idle()
        // For native ads the bid result is recorded before onAdDataLoaded.
        assertEquals(listOf("onC2SBiddingResultWithCache", "onAdDataLoaded", "onAdCacheLoaded", "onAdImpression"), events)
        assertBid(BiddingNotice::class.java)
    }

    /** Express feed: TopOn puts the ad's rendered view on screen. */
    @Test
    fun feed() {
        bid<ATBaseAdAdapter>("EvvitraTopOnNativeAdapter", null, null)
        val ad = cached as CustomNativeAd
        assertTrue(ad.isNativeExpress)
        // Attaching the ad's media view is enough to produce the impression.
        container.addView(ad.getAdMediaView())
        idle()
        assertEquals(listOf("onC2SBiddingResultWithCache", "onAdDataLoaded", "onAdCacheLoaded", "onAdImpression"), events)
        assertBid(FeedBiddingNotice::class.java)
    }

    /** Without an Activity the feed cannot render: TopOn must hear so rather than wait for its timeout. */
    @Test
    fun feedThatCannotRenderIsReported() {
        // The application context is passed instead of an Activity.
        bid<ATBaseAdAdapter>("EvvitraTopOnNativeAdapter", null, null, context = activity.application)
        // The failure goes through onC2SBidResult rather than onC2SBiddingResultWithCache,
        // followed by a load error, and no ad is cached.
        assertEquals(listOf("onC2SBidResult", "onAdLoadError"), events)
    }

    /** A request without a slot id is refused to both of TopOn's listeners, bid or plain load. */
    @Test
    fun missingSlotIdIsReported() {
        val ad: CustomRewardVideoAdapter = bid("EvvitraTopOnRewardVideoAdapter", "mImpressionListener",
            CustomRewardedVideoEventListener::class.java, serverExtras - "slot_id")
        // The first pair of events comes from the bid; the second comes from the plain load, which
        // reports its error before returning, since no idle runs before the assertion.
        assertTrue(!bid!!.isSuccess)
        ad.loadCustomNetworkAd(activity, serverExtras - "slot_id", emptyMap())
        assertEquals(listOf("onC2SBiddingResultWithCache", "onAdLoadError", "onC2SBiddingResultWithCache", "onAdLoadError"), events)
    }
}
