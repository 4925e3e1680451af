/*
 * Connects an Evvitra rewarded-video ad to TopOn's custom reward-video adapter. Bidding
 * (startBiddingRequest) and plain loading (loadCustomNetworkAd) follow the same steps: validate
 * the inputs, read the slot id, initialise the SDK through the shared EvvitraTopOnInitManager
 * singleton, then call startLoad. startLoad builds a new ad object and routes its callbacks to the
 * load, bidding and impression listeners inherited from the base class. The price arrives in
 * onAdLoadSuccess, but it is only reported when render succeeds. Render success also sets
 * isAdLoaded, which isAdReady and show depend on. destory detaches the listener and releases the
 * ad.
 */
package cn.evvitra.ad.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardVideoListener;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardedVideoAd;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.BaseAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;

/**
 * @Description: 聚合SDK 激励视频适配
 */
public class EvvitraTopOnRewardVideoAdapter extends CustomRewardVideoAdapter {

    /**
     * Set on every bid or load request, and returned to TopOn by getNetworkPlacementId.
     */
    private String placementId;

    /**
     * True only between onAdRenderSuccess and the next startLoad. isAdReady and show require it.
     */
    private boolean isAdLoaded;
    /**
     * Replaced by each startLoad and nulled by destory.
     */
    private EvvitraRewardedVideoAd mEvvitraRewardedVideoAd;
    /**
     * Price from onAdLoadSuccess divided by 100. It stays 0.0 until the first load succeeds.
     */
    private double bidPrice;


    /**
     * Always returns true once startBid runs, even when startBid reports an error. The outcome
     * goes through the inherited mBiddingListener, not the biddingListener parameter.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        startBid(context, serverExtra, localExtra);
        return true;
    }

    /**
     * Has the same checks and initialisation as loadCustomNetworkAd. The difference is that
     * exceptions from startLoad are caught here and reported as a failed bid. The load listener is
     * not told about them.
     */
    private void startBid(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // A null context or serverExtra stops the request before the SDK is initialised or any ad
        // object is created.
        if (context == null || serverExtra == null) {
            TopOnBidUtils.reportBidError(mBiddingListener, mLoadListener, "The context or serverExtra of Evvitra can not be null");
            return;
        }

        placementId = TopOnBidUtils.getSlotId(serverExtra);

        // Catches both a null and an empty slot id.
        if (TextUtils.isEmpty(placementId)) {
            TopOnBidUtils.reportBidError(mBiddingListener, mLoadListener, "The slot_ID of Evvitra can not be null.");
            return;
        }

        // The application context is passed so the singleton does not hold a reference to an
        // Activity.
        EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(),serverExtra,mUserId);
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter startBiddingRequest placementId=" + placementId + " this=" + this);
        try {
            startLoad(context,placementId);
        }catch (Throwable throwable){
            LogEvvitra.e("EvvitraTopOnRewardVideoAdapter startBid Throwable="+throwable.getMessage());
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBidResult(ATBiddingResult.fail(throwable.getMessage()));
            }
        }
    }

    @Override
    public String getNetworkSDKVersion() {
        return EvvitraTopOnInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return EvvitraTopOnInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    /**
     * Needs both a live ad object and a completed render. After destory, or before
     * onAdRenderSuccess, it returns false.
     */
    @Override
    public boolean isAdReady() {
        if (mEvvitraRewardedVideoAd != null && isAdLoaded) {
            LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  isAdReady() return true");
            return true;
        }
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter isAdReady=false");
        return false;
    }

    /**
     * This is the non-bidding path. Unlike startBid, it has no try/catch, so an exception from
     * startLoad reaches the caller.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        if (context == null || serverExtra == null) {
            TopOnBidUtils.reportBidError(mBiddingListener, mLoadListener, "The context or serverExtra of Evvitra can not be null");
            return;
        }

        placementId = TopOnBidUtils.getSlotId(serverExtra);

        if (TextUtils.isEmpty(placementId)) {
            TopOnBidUtils.reportBidError(mBiddingListener, mLoadListener, "The slot_ID of Evvitra can not be null.");
            return;
        }

        EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(),serverExtra,mUserId);
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter loadCustomNetworkAd");
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter unit_id = "+ placementId+" this="+this);
        startLoad(context, placementId);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean consent, boolean canUseNonPersonalizedAd) {
        return EvvitraTopOnInitManager.getInstance().setUserDataConsent(context,consent,canUseNonPersonalizedAd);
    }

    /**
     * The listener is cleared before destroy so the released ad cannot call back into this
     * adapter. Any exception is logged and swallowed. If destroy throws, the field keeps its old
     * reference.
     */
    @Override
    public void destory() {
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  destory");
        try {
            if (mEvvitraRewardedVideoAd != null) {
                mEvvitraRewardedVideoAd.setEvvitraRewardVideoListener(null);
                mEvvitraRewardedVideoAd.destroy();
                mEvvitraRewardedVideoAd = null;
            }
        }catch (Exception e){
            LogEvvitra.e("EvvitraTopOnRewardVideoAdapter destory Exception="+e.getMessage());
        }
    }

    /**
     * Does nothing unless isAdReady is true. The caller gets no failure callback in that case.
     */
    @Override
    public void show(Activity activity) {
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  show mEvvitraRewardedVideoAd != null"+(mEvvitraRewardedVideoAd != null)+"isAdReady()="+isAdReady());
        if (mEvvitraRewardedVideoAd != null && isAdReady()) {
            mEvvitraRewardedVideoAd.showAd(activity);
        }
    }

    /**
     * Builds a new ad object with a fixed size of 1080 by 1920, tolerate time 5.0f and image scale
     * 4. It attaches the listener before calling loadAd, so no callback can be missed. Every
     * callback checks its framework listener for null, because bidding requests and plain loads
     * each set only some of them.
     */
    private void startLoad(Context context,String slotId) {
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter startLoad");
        EvvitraSlotConfig evvitraSlotConfig = new EvvitraSlotConfig.Builder().setSlotID(slotId).
                setSize(1080, 1920).setTolerateTime(5.0f).
                setImageScale(4).build();
        mEvvitraRewardedVideoAd = new EvvitraRewardedVideoAd(context,evvitraSlotConfig);
        mEvvitraRewardedVideoAd.setEvvitraRewardVideoListener(new EvvitraRewardVideoListener() {
            @Override
            public void onAdExposure() {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onRewardedVideoImpression");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdClose() {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdClose");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdClick");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdShowFailure(EvvitraAdError evvitraAdError) {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdShowFailure");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("" + evvitraAdError.getCode(), evvitraAdError.getDesc() + "");
                }
            }

            // Runs before render completes. It only stores the price and signals that data has
            // loaded; readiness and the bid result wait for onAdRenderSuccess.
            @Override
            public void onAdLoadSuccess(double v) {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdLoadSuccess"+v +" null!=mBiddingListener"+(mBiddingListener != null));
                // The SDK value is divided by 100. For example, v = 250 gives bidPrice = 2.5,
                // which is later reported in RMB.
                bidPrice = v / 100.0;
                if (mEvvitraRewardedVideoAd != null) {
                    // Reports a win price of 0 with reason OtherReason back to the ad object,
                    // whatever value arrived in v.
                    mEvvitraRewardedVideoAd.notifyWinPrice(0, EvvitraBidderSource.OtherReason);
                }

                if (mLoadListener != null) {
                    mLoadListener.onAdDataLoaded();
                }
            }

            @Override
            public void onVideoStart() {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onRewardedVideoAdStart");
            }

            @Override
            public void onVideoCompleted() {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onVideoCompleted");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            // Depends on onAdLoadSuccess having run first. Otherwise bidPrice still holds the
            // previous value or 0.0. The bid is sent with an empty token, a new
            // EvvitraTopOnBiddingNotice and no cached ad. After that the load listener gets an
            // empty BaseAd array, because TopOn only needs the signal.
            @Override
            public void onAdRenderSuccess() {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdRenderSuccess"+ bidPrice);
                isAdLoaded = true;
                if (mBiddingListener != null) {
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bidPrice, "", new EvvitraTopOnBiddingNotice()
                            , ATAdConst.CURRENCY.RMB), null);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(new BaseAd[0]);
                }
            }

            // Render failure tells all three listeners: the impression listener as a play failure,
            // the bidding listener as a failed bid, and the load listener as a load error.
            // isAdLoaded stays false.
            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraAdError) {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdRenderFailure"+evvitraAdError.getCode() + evvitraAdError.getDesc());
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("" + evvitraAdError.getCode(), evvitraAdError.getDesc() + "");
                }
                if (mBiddingListener != null) {
                    mBiddingListener.onC2SBidResult(ATBiddingResult.fail(evvitraAdError.getDesc()));
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + evvitraAdError.getCode(), "" + evvitraAdError.getDesc());
                }
            }

            // Notifies only the bidding and load listeners, since nothing has been shown yet.
            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdLoadFailure" + evvitraAdError.getCode() + evvitraAdError.getDesc());
                if (mBiddingListener != null) {
                    mBiddingListener.onC2SBidResult(ATBiddingResult.fail(evvitraAdError.getDesc()));
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + evvitraAdError.getCode(), "" + evvitraAdError.getDesc());
                }
            }

            @Override
            public void onAdReward() {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdReward");
                if (mImpressionListener != null) {
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onAdVideoSkip() {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdVideoSkip");
            }

            // The error code is turned into a string by concatenation. The description gets an
            // empty string appended, so a null description becomes the text "null".
            @Override
            public void onAdPlayFailure(EvvitraAdError evvitraAdError) {
                LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  onAdRenderSuccess");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("" + evvitraAdError.getCode(), evvitraAdError.getDesc() + "");
                }
            }
        });
        mEvvitraRewardedVideoAd.loadAd();
        // Cleared after loadAd, so isAdReady reports false until a later onAdRenderSuccess sets it
        // again.
        isAdLoaded = false;
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter loadRewardedVideo");
    }

}
