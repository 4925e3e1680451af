/*
 * Bridges the Evvitra banner SDK into the mediation framework's custom banner adapter. A plain
 * load (loadCustomNetworkAd) and a client-side bid (startBiddingRequest) both check the server
 * extras, read the slot ID, initialise the SDK through EvvitraTopOnInitManager and then call
 * startLoad. startLoad builds the slot config and an EvvitraBannerAd and wires its listener, which
 * maps SDK events to the framework's load, bidding and impression callbacks. The price from load
 * success is kept in bidPrice and reported on render success, which also sets isAdLoaded. The
 * view, readiness and teardown all hang on the adView field, which destory releases.
 */
package cn.evvitra.ad.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.banner.EvvitraBannerAd;
import cn.evvitra.ad.inland.core.banner.EvvitraBannerListener;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;

import java.util.Map;

/**
 *     vlion横幅广告适配器
 */
public class EvvitraTopOnBannerAdapter extends CustomBannerAdapter {

    /**
     * 负责调度横幅广告的展示与事件处理
     */
    private EvvitraBannerAd adView;
    /**
     * Starts empty so getNetworkPlacementId returns "" before any load; each load or bid
     * overwrites it, even when the new value turns out empty.
     */
    private String placementId = "";
    /**
     * 广告是否就绪
     */
    public boolean isAdLoaded;
    /**
     * 广告出价价格
     */
    private double bidPrice;

    /**
     * Plain load path: a null context or extras, or an empty slot ID, is reported through
     * TopOnBidUtils and ends the call. Otherwise startLoad gets null as its bidding listener, so
     * bid callbacks are skipped and outcomes reach only mLoadListener.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map,
                                    Map<String, Object> map2) {

        if (context == null || map == null) {
            TopOnBidUtils.reportBidError(mBiddingListener, mLoadListener, "The context or serverExtra of Evvitra can not be null");
            return;
        }
        //获取广告位id
        placementId = TopOnBidUtils.getSlotId(map);
        if (TextUtils.isEmpty(placementId)) {
            TopOnBidUtils.reportBidError(mBiddingListener, mLoadListener, "The slot_ID of Evvitra can not be null.");
            return;
        }
        //初始化并设置渠道参数给sdk
        EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(), map, mUserId);
        LogEvvitra.e("EvvitraTopOnBannerAdapter loadCustomNetworkAd");
        LogEvvitra.e("EvvitraTopOnBannerAdapter unit_id = " + placementId + " this=" + this);
        // The size extra is optional; any object is taken through toString, and startLoad falls
        // back to 320x50 for values it doesn't recognise.
        String size = "";
        if (map.containsKey("size")) {
            Object osize = map.get("size");
            if (osize != null) {
                size = osize.toString();
            }
        }
        LogEvvitra.e("EvvitraTopOnBannerAdapter size=" + size);
        startLoad(context, placementId, size, null);
    }

    @Override
    public View getBannerView() {
        // Returns the EvvitraBannerAd itself as the banner view; it is null before startLoad and
        // after destory.
        LogEvvitra.e("EvvitraTopOnBannerAdapter" + " getBannerView=" + (adView == null));
        return adView;
    }

    @Override
    public boolean isAdReady() {
        LogEvvitra.e("EvvitraTopOnBannerAdapter" + "  isAdReady() isAdLoaded=" + isAdLoaded);
        // Ready only when a banner exists and its render has succeeded; load success alone, which
        // just stores the price, is not enough.
        if (adView != null && isAdLoaded) {
            LogEvvitra.e("EvvitraTopOnBannerAdapter" + "  isAdReady() return true");
            return true;
        } else {
            LogEvvitra.e("EvvitraTopOnBannerAdapter" + " isAdReady=false");
            return false;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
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
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras,
                                       Map<String, Object> localExtras,
                                       ATBiddingListener biddingListener) {
        // Always answers true; validation failures inside startBid are reported through the
        // listeners instead. startBid uses the inherited mBiddingListener, not the biddingListener
        // argument.
        startBid(context, serverExtras, localExtras);
        return true;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return super.getNetworkInfoMap();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean consent, boolean limitPa) {
        return EvvitraTopOnInitManager.getInstance().setUserDataConsent(context, consent, limitPa);
    }

    private void startBid(Context context, Map<String, Object> serverExtras,
                          Map<String, Object> localExtras) {

        // Same checks as the plain load path; the error goes to both the bidding and load
        // listeners held by the base class.
        if (context == null || serverExtras == null) {
            TopOnBidUtils.reportBidError(mBiddingListener, mLoadListener, "The context or serverExtra of Evvitra can not be null");
            return;
        }

        //获取广告位id
        placementId = TopOnBidUtils.getSlotId(serverExtras);
        if (TextUtils.isEmpty(placementId)) {
            TopOnBidUtils.reportBidError(mBiddingListener, mLoadListener, "The slot_ID of Evvitra can not be null.");
            return;
        }

        //初始化并设置渠道参数给sdk
        EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(), serverExtras, mUserId);

        LogEvvitra.e("EvvitraTopOnBannerAdapter startBiddingRequest placementId="
                + placementId + "  this=" + this);

        // Unlike the plain load path, exceptions thrown while reading the size or starting the
        // load are caught here and become a failed bid result carrying the exception message.
        try {
            String size = "";
            if (serverExtras.containsKey("size")) {
                Object osize = serverExtras.get("size");
                if (osize != null) {
                    size = osize.toString();
                }
            }
            LogEvvitra.e("EvvitraTopOnBannerAdapter size=" + size);
            startLoad(context, placementId, size, mBiddingListener);
        } catch (Throwable e) {
            LogEvvitra.e("EvvitraTopOnBannerAdapter startBid Throwable=" + e.getMessage());
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBidResult(ATBiddingResult.fail(e.getMessage()));
            }
        }
    }

    /**
     * Builds a fresh EvvitraBannerAd and stores it in adView for every call. biddingListener is
     * null on the plain load path, so each bid callback below checks it first.
     */
    private void startLoad(Context context, String placementId, String size, ATBiddingListener biddingListener) {
        LogEvvitra.e("EvvitraTopOnBannerAdapter" + " startLoad");
        // 320x50 is the default for null, empty or unrecognised sizes. Examples: "300x250" gives
        // 300x250; "320x90" keeps width 320 and sets height 90; "728x90" matches no case and stays
        // 320x50.
        int adw = 320;
        int adh = 50;
        if (size != null) {
            switch (size) {
                case "300x250":
                    adw = 300;
                    adh = 250;
                    break;
                case "320x250":
                    adw = 320;
                    adh = 250;
                    break;
                case "320x90":
                    adh = 90;
                    break;
                case "320x480":
                    adh = 480;
                    break;
            }
        }
        // Tolerate time and image scale are fixed for every banner; only the slot ID and size vary
        // per request.
        EvvitraSlotConfig slotConfig = new EvvitraSlotConfig.Builder()
                .setSlotID(placementId)
                .setSize(adw, adh)
                .setTolerateTime(5.0F)
                .setImageScale(4)
                .build();
        // The banner receives an Activity only when the caller's context is one; any other context
        // yields null.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        adView = new EvvitraBannerAd(activity, slotConfig);
        EvvitraBannerListener bannerAdListener = new EvvitraBannerListener() {
            @Override
            public void onAdLoadSuccess(double price) {
                LogEvvitra.e("EvvitraTopOnBannerAdapter" + "" + "  onAdLoadSuccess"
                        + price + " (biddingListener != null)=" + (biddingListener != null));
                // On load success, notifyWinPrice is sent with 0.00 and the OtherReason source.
                if (null != adView) {
                    adView.notifyWinPrice(0.00, EvvitraBidderSource.OtherReason);
                }
                // The SDK price is divided by 100, e.g. 1500 becomes 15.0. It is only stored here;
                // the bid result is sent in onAdRenderSuccess.
                bidPrice = price / 100.0;
                if (mLoadListener != null) {
                    mLoadListener.onAdDataLoaded();
                }
            }

            @Override
            public void onAdLoadFailure(EvvitraAdError adError) {
                LogEvvitra.e("EvvitraTopOnBannerAdapter" + "" +
                        "  onAdLoadFailure"
                        + adError.getCode() + adError.getDesc());
                // A load failure fails the bid when bidding and the load, with the SDK error code
                // turned into a string.
                if (biddingListener != null) {
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(adError.getDesc()));
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(adError.getCode() + "", "" + adError.getDesc());
                }
            }

            @Override
            public void onAdRenderSuccess() {
                LogEvvitra.e("EvvitraTopOnBannerAdapter" + "" +
                        "  onAdRenderSuccess" + bidPrice);
                // Set before notifying so isAdReady already returns true when the framework reacts
                // to onAdCacheLoaded.
                isAdLoaded = true;
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
                if (biddingListener != null) {
                    // Reports the stored bidPrice in RMB with an empty token; the win, loss and
                    // display notices are only logged.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bidPrice, "", new ATBiddingNotice() {
                        @Override
                        public void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extInfo) {
                            LogEvvitra.e("EvvitraTopOnBannerAdapter" + "" +
                                    "  notifyBidLoss" + " lossCode=" + lossCode + " winPrice=" + winPrice);
                        }

                        @Override
                        public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extInfo) {
                            LogEvvitra.e("EvvitraTopOnBannerAdapter" + "" +
                                    "  notifyBidWin" + " costPrice=" + costPrice
                                    + " secondPrice=" + secondPrice + " (null != adView)=" + (null != adView));
                        }

                        @Override
                        public void notifyBidDisplay(boolean isWinnerDisplay, double winnerDisplayPrice) {
                            LogEvvitra.e("EvvitraTopOnBannerAdapter" + "" +
                                    "  notifyBidDisplay" + " isWinner=" + isWinnerDisplay
                                    + " displayPrice=" + winnerDisplayPrice);
                        }

                        @Override
                        public ATAdConst.CURRENCY getNoticePriceCurrency() {
                            // Returns null for the notice currency; the bid currency is given
                            // separately as RMB below.
                            return null;
                        }

                    }, ATAdConst.CURRENCY.RMB), null);
                }
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError adError) {
                LogEvvitra.e("EvvitraTopOnBannerAdapter" + "" +
                        "  onAdRenderFailure"
                        + adError.getCode() + adError.getDesc());
                // Render failure is handled like a load failure, so a bid succeeds only with a
                // rendered banner.
                if (biddingListener != null) {
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(adError.getDesc()));
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(adError.getCode() + "", "" + adError.getDesc());
                }
            }

            @Override
            public void onAdShowFailure(EvvitraAdError evvitraAdError) {
                LogEvvitra.e("EvvitraTopOnBannerAdapter" + "" +
                        "  onAdShowFailure");
            }

            @Override
            public void onAdClick() {
                LogEvvitra.e("EvvitraTopOnBannerAdapter" + "  onAdClick");
                // Click, exposure and close are forwarded only when the framework has set
                // mImpressionEventListener.
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClicked();
                }
            }

            @Override
            public void onAdExposure() {
                LogEvvitra.e("EvvitraTopOnBannerAdapter" + "  onBannerAdShow");
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdShow();
                }
            }

            @Override
            public void onAdClose() {
                LogEvvitra.e("EvvitraTopOnBannerAdapter" + "  onAdClose");
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClose();
                }
            }
        };
        // The listener is set before loadAd so callbacks from the load find it in place.
        adView.setEvvitraBannerListener(bannerAdListener);
        adView.loadAd();
        // Readiness becomes true only through onAdRenderSuccess.
        isAdLoaded = false;
        LogEvvitra.e("EvvitraTopOnBannerAdapter" + " loadBanner");
    }

    /**
     * 销毁广告内存泄漏处理
     */
    @Override
    public void destory() {
        LogEvvitra.e("EvvitraTopOnBannerAdapter" + " destory");
        // The listener is detached first so no callback reaches this adapter during or after
        // destroy; nulling adView then makes getBannerView return null and isAdReady false.
        if (adView != null) {
            adView.setEvvitraBannerListener(null);
            adView.destroy();
            adView = null;
        }
    }

}
