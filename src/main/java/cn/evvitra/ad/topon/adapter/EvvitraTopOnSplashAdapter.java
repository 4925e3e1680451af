/*
 * Adapts an Evvitra splash ad to TopOn's custom splash adapter and serves both plain loads and
 * client-side bids. Both paths read slot_id from serverExtras, initialise the SDK through
 * EvvitraTopOnInitManager, and then call startLoad. startLoad creates a new EvvitraSplashAd and
 * wires its callbacks to the inherited bidding, load and impression listeners. Load success stores
 * the scaled bid and signals data loaded. Render success sets isAdLoaded, reports the bid with
 * SplashBiddingNotice and signals cache loaded. show, isAdReady and destory all work on that same
 * evvitraSplashAd.
 */
package cn.evvitra.ad.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashListener;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ErrorCode;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;

/**
 * Bridges a Evvitra splash ad to TopOn's custom splash API. Each load or bid builds a new
 * EvvitraSplashAd and relays its callbacks to TopOn's bidding, load and impression listeners.
 */
public class EvvitraTopOnSplashAdapter extends CustomSplashAdapter {

    /**
     * "" until a load or bid reads slot_id; getNetworkPlacementId returns it as is.
     */
    private String placementId = "";
    /**
     * Replaced by every startLoad and set to null by destory.
     */
    private EvvitraSplashAd evvitraSplashAd;
    /**
     * Price handed to TopOn as RMB. It is the Evvitra bid divided by 100, so a bid of 1250 becomes
     * 12.5.
     */
    private double bidPrice;
    /**
     * 是否加载成功
     */
    private boolean isAdLoaded;

    @Override
    public void loadCustomNetworkAd(Context context,
                                    Map<String, Object> serverExtras,
                                    Map<String, Object> localExtras) {
        // Both values must be non-null. Otherwise the bidding and load listeners get an error with
        // an empty code.
        if (context != null && serverExtras != null) {
            placementId = TopOnBidUtils.getSlotId(serverExtras);
            // getSlotId returns "" for a missing key, so a missing slot_id and an empty one both
            // stop here.
            if (TextUtils.isEmpty(placementId)) {
                TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The slot_ID of Evvitra can not be null.");
                return;
            }
            //init sdk First
            EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(), serverExtras, mUserId);
            LogEvvitra.e("EvvitraTopOnSplashAdapter loadCustomNetworkAd");
            LogEvvitra.e("EvvitraTopOnSplashAdapter unit_id = "+placementId+" this="+this);
            // Init gets the application context, but startLoad receives the caller's context to
            // build EvvitraSplashAd.
            startLoad(context,placementId);
        } else {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener,"The context or serverExtra of Evvitra can not be null");
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        LogEvvitra.e("EvvitraTopOnSplashAdapter show");
        // Null before any load and after destory, so show then does nothing.
        if (evvitraSplashAd != null) {
            evvitraSplashAd.showAd(container);
        }
    }

    @Override
    public void destory() {
        LogEvvitra.e("EvvitraTopOnSplashAdapter destory");
        if (evvitraSplashAd != null) {
            evvitraSplashAd.destroy();
            // With the field null, isAdReady returns false and show is a no-op until the next
            // load.
            evvitraSplashAd = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return super.getNetworkInfoMap();
    }

    @Override
    public boolean isAdReady() {
        //true means the splash ad has rendered and can be shown
        if (evvitraSplashAd != null&&isAdLoaded){
            LogEvvitra.e("EvvitraTopOnSplashAdapter  isAdReady() return true");
            return true;
        }
        LogEvvitra.e("EvvitraTopOnSplashAdapter isAdReady=false");
        return false;
    }

    @Override
    public String getNetworkSDKVersion() {
        return EvvitraTopOnInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return EvvitraTopOnInitManager.getInstance().getNetworkName();
    }

    /**
     * Forwards the user data consent to the init manager.
     */
    public boolean setUserDataConsent(final Context context, boolean isCanUseLocation, final boolean isCanUsePhoneState) {
        return EvvitraTopOnInitManager.getInstance().setUserDataConsent(context, isCanUseLocation, isCanUsePhoneState);
    }

    /**
     * call on bid
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Always returns true; the real outcome arrives later through the inherited
        // mBiddingListener, not the biddingListener parameter.
        startBid(context,serverExtras,localExtras);
        return true;
    }

    /**
     * bid
     */
    private void startBid(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras){
        // Same checks as loadCustomNetworkAd, so both paths reject a null context, null extras or
        // an empty slot_id the same way.
        if (context != null && serverExtras != null) {
            placementId = TopOnBidUtils.getSlotId(serverExtras);
            if (TextUtils.isEmpty(placementId)) {
                TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The slot_ID of Evvitra can not be null.");
                return;
            }
            //init sdk First
            EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(), serverExtras, mUserId);
            LogEvvitra.e("EvvitraTopOnSplashAdapter startBiddingRequest placementId="+placementId+" this="+this);
            // Unlike the plain load path, a Throwable from startLoad here is caught and turned
            // into a failed bid.
            try {
                startLoad(context,placementId);
            } catch (Throwable e) {
                LogEvvitra.e("EvvitraTopOnSplashAdapter startBid Throwable="+e.getMessage());
                if (mBiddingListener != null) {
                    // Only the bidding listener hears of this; mLoadListener is not told.
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(e.getMessage()),null);
                }
            }
        } else {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener,"The context or serverExtra of Evvitra can not be null");
        }
    }

    /**
     * load
     */
    private void startLoad(Context context,String slotId){
        LogEvvitra.e("EvvitraTopOnSplashAdapter startLoad");
        // A 1080x1920 slot with tolerate time 5 and image scale 2, where the feed adapter uses
        // 600x400 and scale 4.
        EvvitraSlotConfig slotConfig=new EvvitraSlotConfig.Builder()
                .setSlotID(slotId)
                .setSize(1080,1920)
                .setTolerateTime(5)
                .setImageScale(2)
                .build();
        evvitraSplashAd =new EvvitraSplashAd(context,slotConfig);
        evvitraSplashAd.setEvvitraSplashListener(new EvvitraSplashListener() {
            @Override
            public void onAdLoadFailure(EvvitraAdError error) {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnSplashAdapter  onAdLoadFailure").append(error.getCode()).append(error.getDesc()).toString());
                //bidding fail
                if (mBiddingListener != null) {
                    // A failed bid and a load error are both sent, and each is guarded in case
                    // only one listener exists.
                    mBiddingListener.onC2SBidResult(ATBiddingResult.fail(error.getDesc()));
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + error.getCode(),  LogTextBuilder.begin("").append(error.getDesc()).toString());
                }
            }

            @Override
            public void onAdLoadSuccess(double bid) {
                LogEvvitra.e("EvvitraTopOnSplashAdapter  onAdLoadSuccess"+bid);
                // Evvitra's bid is scaled down by 100 for TopOn, e.g. 1250 becomes 12.5.
                bidPrice=bid/100;
                if (evvitraSplashAd != null) {
                    evvitraSplashAd.notifyWinPrice(0, EvvitraBidderSource.OtherReason);
                }
                if (mLoadListener != null) {
                    // Data loaded is signalled here, before rendering; cache loaded waits for
                    // onAdRenderSuccess.
                    mLoadListener.onAdDataLoaded();
                }
            }

            @Override
            public void onAdRenderSuccess() {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnSplashAdapter  onAdRenderSuccess").append(bidPrice).toString());
                // Set before TopOn is notified, so isAdReady already returns true when TopOn
                // reacts.
                isAdLoaded=true;
                if (mBiddingListener != null) {
                    // The cached-ad argument is null here, unlike the feed adapter, which passes
                    // itself.
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bidPrice,"", new SplashBiddingNotice(), ATAdConst.CURRENCY.RMB),null);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }

            }

            @Override
            public void onAdRenderFailure(EvvitraAdError error) {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnSplashAdapter  onAdRenderFailure").append(error.getCode()).append(error.getDesc()).toString());
                // Render failure is reported exactly like a load failure: failed bid plus load
                // error.
                if (mBiddingListener != null) {
                    mBiddingListener.onC2SBidResult(ATBiddingResult.fail(error.getDesc()));
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + error.getCode(),  LogTextBuilder.begin("").append(error.getDesc()).toString());
                }
            }

            @Override
            public void onAdShowFailure(EvvitraAdError error) {
                LogEvvitra.e("EvvitraTopOnSplashAdapter  onAdShowFailure");
                if (mImpressionListener != null) {
                    // Show failures reach TopOn as error code "4006", carrying Evvitra's code and
                    // platform message.
                    mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", String.valueOf(error.getCode()), error.getPlatformMSG()));
                }
            }

            @Override
            public void onAdExposure() {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnSplashAdapter  onAdExposure (mImpressionListener != null)=").append(mImpressionListener != null).toString());
                if (mImpressionListener != null) {
                    // Exposure becomes TopOn's splash show event; it is dropped if no impression
                    // listener is set.
                    mImpressionListener.onSplashAdShow();
                }

            }

            @Override
            public void onAdClick() {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnSplashAdapter  onAdClick (mImpressionListener != null)=").append(mImpressionListener != null).toString());
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnSplashAdapter  onAdClose (mImpressionListener != null)=").append(mImpressionListener != null).toString());
                if (mImpressionListener != null) {
                    // Close and skip both end the splash, so each reaches TopOn as a dismiss.
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdSkip() {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnSplashAdapter  onAdSkip (mImpressionListener != null)=").append(mImpressionListener != null).toString());
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }
        });
        evvitraSplashAd.loadAd();
        // Clears the ready flag left by an earlier load of this adapter.
        isAdLoaded=false;
        LogEvvitra.e("EvvitraTopOnSplashAdapter loadSplash");
    }
}
