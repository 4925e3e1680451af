/*
 * Connects TopOn's custom interstitial slot to an EvvitraInterstitialAd, for client-side bidding
 * and for plain loads. startBiddingRequest and loadCustomNetworkAd first check the inputs and read
 * the slot id. They then make sure the SDK is initialized with the user id and call startLoad,
 * which builds a fresh ad object and wires its listener. That listener turns Evvitra load and
 * render events into TopOn bid and load results, and turns exposure, click and close into
 * impression events. show displays an ad only when the current ad object exists and isAdLoaded has
 * been set by render success.
 */
package cn.evvitra.ad.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialAd;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialListener;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

/**
 * 插屏广告代理
 */
public class EvvitraTopOnInterstitialAdapter extends CustomInterstitialAdapter {
    private String TAG = "EvvitraTopOnInterstitialAdapter";
    private String placementId;//广告位id
    /**
     * Price from the last onAdLoadSuccess divided by 100; it is what the bidding listener receives
     * on render success.
     */
    private double bidPrice;
    /**
     * True only after onAdRenderSuccess; startLoad sets it back to false.
     */
    private boolean isAdLoaded;
    /**
     * Replaced on each startLoad and cleared by destory; show and isAdReady both need it non-null.
     */
    private EvvitraInterstitialAd mEvvitraInterstitialAd;

    /**
     * 获取bidding的接口,为了cpm竞价发送的
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener bidListener) {
        // Always returns true. Success or failure arrives later through the inherited
        // mBiddingListener, not through the bidListener argument.
        startBid(context, serverExtra, localExtra);
        return true;
    }

    /**
     * 竞价逻辑处理：初始化并请求广告
     */
    private void startBid(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Both invalid-input paths report through reportBidError to both listeners and return
        // before any SDK call.
        if (context == null || serverExtra == null) {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The context or serverExtra of Evvitra can not be null");
            return;
        }
        placementId = TopOnBidUtils.getSlotId(serverExtra);
        if (TextUtils.isEmpty(placementId)) {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The slot_ID of Evvitra can not be null.");
            return;
        }
        // Init gets the application context, while startLoad below still gets the original context
        // so it can detect an Activity.
        EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(), serverExtra, mUserId);

        LogEvvitra.e(TAG + " startBiddingRequest placementId=" + placementId + " this=" + this);
        try {

            // An exception while building or loading becomes a failed bid result; the load
            // listener is not told on this path.
            startLoad(context, placementId);
        } catch (Throwable e) {
            LogEvvitra.e(TAG + " startBid Throwable=" + e.getMessage());
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(e.getMessage()), null);
            }
        }
    }

    /**
     * 销毁摧毁广告,移除相关事件监听器
     */
    @Override
    public void destory() {
        LogEvvitra.e(TAG + " destory");
        try {
            // The listener is cleared before destroy, and the field is nulled so isAdReady and
            // show treat the adapter as empty afterwards.
            if (mEvvitraInterstitialAd != null) {
                mEvvitraInterstitialAd.setEvvitraInterstitialListener(null);
                mEvvitraInterstitialAd.destroy();
                mEvvitraInterstitialAd = null;
            }
        } catch (Exception e) {
            LogEvvitra.e(TAG + " destory Exception=" + e.getMessage());
        }
    }

    public void show(Activity activity) {
        LogEvvitra.e(TAG + " mEvvitraInterstitialAd != null=" + (mEvvitraInterstitialAd != null) + "isAdReady()=" + isAdReady());
        // Calls showAd only for a rendered ad; otherwise nothing is shown and no event is sent.
        if (mEvvitraInterstitialAd != null && isAdReady()) {
            mEvvitraInterstitialAd.showAd(activity);
        }
    }

    /**
     * 广告是否准备
     */
    @Override
    public boolean isAdReady() {
        if (mEvvitraInterstitialAd != null && isAdLoaded) {
            LogEvvitra.e(TAG + "  isAdReady() return true");
            return true;
        }
        LogEvvitra.e(TAG + " isAdReady=false");
        return false;
    }

    /**
     * 非bidding功能, 若广告请求成功要调用mLoadListener.onAdCacheLoaded()，若失败需调用 mLoadListener.onAdLoadError(adError.getCode(), adError.getDesc());
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        if (context == null || serverExtra == null) {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The context or serverExtra of Evvitra can not be null");
            return;
        }
        placementId = TopOnBidUtils.getSlotId(serverExtra);
        if (TextUtils.isEmpty(placementId)) {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The slot_ID of Evvitra can not be null.");
            return;
        }
        EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(), serverExtra, mUserId);
        LogEvvitra.e(TAG + " loadCustomNetworkAd");
        LogEvvitra.e(TAG + " unit_id = " + placementId + " this=" + this);

        startLoad(context, placementId);
    }

    private void startLoad(Context context, String placementId) {
        LogEvvitra.e(TAG + " startLoad");
        EvvitraSlotConfig slotconfig = new EvvitraSlotConfig.Builder()
                .setSlotID(placementId)//广告位id
                .setSize(300, 400)//宽高
                .setTolerateTime(5f)//容忍时长
                .setImageScale(4)//图片缩放大小
                .build();
        // A non-Activity context, such as an application context, passes a null activity to the ad
        // constructor.
        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        // Each load builds a new ad object with its own listener. The callbacks read this field,
        // so they act on whichever ad is current.
        mEvvitraInterstitialAd = new EvvitraInterstitialAd(activity, slotconfig);
        mEvvitraInterstitialAd.setEvvitraInterstitialListener(new EvvitraInterstitialListener() {
            @Override
            public void onAdShowFailure(EvvitraAdError adError) {
                LogEvvitra.e(TAG + "  onAdShowFailure");
            }

            @Override
            public void onAdLoadFailure(EvvitraAdError adError) {
                LogEvvitra.e(TAG + "  onAdLoadFailure" + adError.getCode() + adError.getDesc());
                // A load failure goes to both listeners: a failed bid result, and a load error
                // whose code and description are turned into strings.
                if (mBiddingListener != null) {
                    mBiddingListener.onC2SBidResult(ATBiddingResult.fail(adError.getDesc()));
                }

                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + adError.getCode(), "" + adError.getDesc());
                }
            }

            @Override
            public void onAdLoadSuccess(double bidPrice) {
                LogEvvitra.e(TAG + "  onAdLoadSuccess" + bidPrice);
                // Stores the price divided by 100, so 1500 becomes 15.0; onAdRenderSuccess reports
                // this stored value later.
                EvvitraTopOnInterstitialAdapter.this.bidPrice = bidPrice / 100;
                if (mEvvitraInterstitialAd != null) {
                    // Calls notifyWinPrice with 0 and OtherReason on every load success, before
                    // TopOn has received any bid result.
                    mEvvitraInterstitialAd.notifyWinPrice(0, EvvitraBidderSource.OtherReason);
                }
                if (mLoadListener != null) {
                    // onAdDataLoaded only signals that data arrived; the cache-loaded event waits
                    // for render success.
                    mLoadListener.onAdDataLoaded();
                }
            }

            @Override
            public void onAdRenderSuccess() {
                LogEvvitra.e(TAG + "  onAdRenderSuccess" + bidPrice);
                // The ad counts as ready from here: this sets isAdLoaded, posts a successful bid
                // with the stored price in RMB and a BiddingNotice that uses the default tag, then
                // signals cache loaded.
                isAdLoaded = true;
                if (mBiddingListener != null) {
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bidPrice, "", new BiddingNotice(), ATAdConst.CURRENCY.RMB), null);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError adError) {
                // Reported to both listeners as a failure, and isAdReady stays false.
                LogEvvitra.e(TAG + "  onAdRenderFailure" + adError.getCode() + adError.getDesc());
                if (mBiddingListener != null) {
                    mBiddingListener.onC2SBidResult(ATBiddingResult.fail(adError.getDesc()));
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + adError.getCode(), "" + adError.getDesc());
                }
            }

            @Override
            public void onAdExposure() {
                LogEvvitra.e(TAG + "  onAdExposure");
                // Impression, click and close events go only to mImpressListener and are dropped
                // when it is null.
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdClick() {
                LogEvvitra.e(TAG + "  onAdClick");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                LogEvvitra.e(TAG + "  onAdClose");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }
        });
        mEvvitraInterstitialAd.loadAd();//此方法为请求广告,自行触发

        // The flag is set false after loadAd is called; onAdRenderSuccess is the only place that
        // sets it true.
        isAdLoaded = false;
        LogEvvitra.e(TAG + " loadInterstitial");
    }

    /**
     * 广告来源sdk的版本号
     */
    @Override
    public String getNetworkSDKVersion() {
        // Name and version both come from the shared init manager, so both adapters report the
        // same values.
        return EvvitraTopOnInitManager.getInstance().getNetworkVersion();
    }

    /**
     * 广告来源sdk的名称
     */
    @Override
    public String getNetworkName() {
        return EvvitraTopOnInitManager.getInstance().getNetworkName();
    }

    /**
     * 获取广告位id
     */
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        // Delegates to the manager, which logs the values and defers to TopOn's base handling.
        return EvvitraTopOnInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return super.getNetworkInfoMap();
    }
}
