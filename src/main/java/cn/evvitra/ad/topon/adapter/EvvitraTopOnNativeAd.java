/*
 * Adapts an Evvitra native feed ad to TopOn's self-rendered native ad, so one object both bids and
 * renders. loadBidAd fetches the ad asynchronously; on success it stores the advert and its data,
 * reports a bid price to the bidding listener and signals both load stages, or on failure reports
 * the error. The getters then answer TopOn's asset queries from the stored data. prepare registers
 * the rendered view and forwards exposure and click events. prepare and getAdMediaView dereference
 * the advert without a check, so they need a load that succeeded first.
 */
package cn.evvitra.ad.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.natives.EvvitraNativeADListener;
import cn.evvitra.ad.inland.core.natives.EvvitraNativeAd;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;

/**
 * topon原生自渲染adapter广告数据对象
 */
public final class EvvitraTopOnNativeAd extends CustomNativeAd implements BiddingAdLoader {

    //原生广告对象
    public EvvitraNativeAdvert advert;
    /**
     * Set only when the fetched advert is non-null; until then it stays null and the asset getters
     * fall back to empty strings, null or the superclass values.
     */
    public EvvitraNativeAdData adData;
    /**
     * Kept for prepare, which passes it on as an Activity only when it is one.
     */
    public Context context;
    /**
     * Holds this adapter so the load callback can hand the same instance to TopOn as the cached
     * ad.
     */
    public EvvitraTopOnNativeAd self;


    /**
     * Builds a slot config from the given placement ID with a 20-second tolerate time, a 300×200
     * size and image scale 5, then starts the fetch. Results reach TopOn only through the two
     * listeners, either of which may be null.
     */
    @Override
    public void loadBidAd(Context context, String platformAdid, ATBiddingListener atBiddingListener, ATCustomLoadListener atCustomLoadListener) {
        LogEvvitra.e("EvvitraTpoOnNativeAd  placementId=" + platformAdid);
        this.context = context;
        // 使用Builder创建广告请求
        EvvitraSlotConfig slotConfig = new EvvitraSlotConfig.Builder()
                .setSlotID(platformAdid)
                .setTolerateTime(20.0f)
                .setSize(300f, 200f)
                .setImageScale(5)
                .build();
        self = this;
        // The fetch is asynchronous, so this method returns before either callback runs.
        EvvitraNativeAd.fetchFeedsAd(context, slotConfig, new EvvitraNativeADListener() {
            @Override
            public void onAdLoadSuccess(EvvitraNativeAdvert evvitraNativeAdvert) {
                LogEvvitra.e("EvvitraTpoOnNativeAd  onAdLoadSuccess");
                // Stored before the null check, so a null result leaves advert null as well.
                advert = evvitraNativeAdvert;
                if (evvitraNativeAdvert != null) {
                    adData = evvitraNativeAdvert.getEvvitraNativeAdData();
                    // When the advert or its data is null, neither listener is called for this
                    // load.
                    if (adData != null) {
                        LogEvvitra.e("EvvitraTpoOnNativeAd  onAdLoadSuccess "+adData.getPrice());
                        LogEvvitra.e("EvvitraTpoOnNativeAd  getVideoWidth " + adData.getVideoWidth());
                        LogEvvitra.e("EvvitraTpoOnNativeAd  getVideoHeight " + adData.getVideoHeight());
                        double price = adData.getPrice();
                        // The reported CPM is the ad's price divided by 100; for example, a price
                        // of 250 becomes a bid of 2.5.
                        double cpmPrice = price / 100;
                        // Tells the Evvitra advert a win price of 0.0 with reason OtherReason
                        // before the bid is reported to TopOn.
                        evvitraNativeAdvert.notifyWinPrice(0.0, EvvitraBidderSource.OtherReason);
                        LogEvvitra.e("EvvitraTpoOnNativeAd evvitraNativeAdvert evvitraNativeAdData.getEvvitraNativeType()=" + adData.getEvvitraNativeType());
                        // Inside the callback this is the loadBidAd parameter, not the field.
                        if (context != null) {
                            // For native type 4 the video size also becomes the main image size;
                            // for example, a 720×1280 video gives a 720×1280 main image. Other
                            // types use the image dimensions.
                            if (4 == adData.getEvvitraNativeType()) {
                                setVideoWidth(adData.getVideoWidth());
                                setVideoHeight(adData.getVideoHeight());
                                setMainImageWidth(adData.getVideoWidth());
                                setMainImageHeight(adData.getVideoHeight());
                            } else {
                                setMainImageWidth(adData.getImageWidth());
                                setMainImageHeight(adData.getImageHeight());
                            }
                        }
                        LogEvvitra.e("EvvitraTpoOnNativeAd  onAdRenderSuccess " + cpmPrice);
                        if (atBiddingListener != null) {
                            // Reports a successful client-side bid in RMB, with this adapter as
                            // the cached ad.
                            atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(cpmPrice, "", new BiddingNotice("EvvitraTpoOnNativeAd"),ATAdConst.CURRENCY.RMB), self);
                        }
                        // onAdDataLoaded is sent before onAdCacheLoaded, and each depends only on
                        // the listener being non-null.
                        if (atCustomLoadListener != null) {
                            atCustomLoadListener.onAdDataLoaded();
                        }
                        if (atCustomLoadListener != null) {
                            atCustomLoadListener.onAdCacheLoaded(self);
                        }
                    }
                }

            }

            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                // The error code and description are passed through unchanged. The bidding
                // listener is told on failure too.
                LogEvvitra.e("EvvitraTpoOnNativeAd onAdLoadFailure=:" + evvitraAdError.getFullErrorInfo());
                if (atBiddingListener != null) {
                    // A failed bid carries no cached ad.
                    atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(evvitraAdError.getDesc()), null);
                }
                if (atCustomLoadListener != null) {
                    atCustomLoadListener.onAdLoadError(evvitraAdError.getCode(), evvitraAdError.getDesc());
                }
            }
        });
    }

    /**
     * Releases the Evvitra advert if one was loaded; the data fields are left as they are.
     */
    @Override
    public void destroy() {
        LogEvvitra.e("EvvitraTpoOnNativeAd destroy");
        if (advert != null) {
            advert.destroy();
        }
    }

    @Override
    public String getAdFrom() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getAdFrom");
        return super.getAdFrom();
    }

    /**
     * Returns the logo bitmap from the ad data, or null before a successful load.
     */
    @Override
    public Bitmap getAdLogo() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getAdLogo");
        if (adData != null) {
            return adData.getLogoBitmap();
        }
        return null;
    }

    /**
     * Returns the Evvitra media view with no null check, so a successful load must come first.
     */
    @Override
    public View getAdMediaView(Object... objects) {
        LogEvvitra.e("EvvitraTpoOnNativeAd getAdMediaView");
        return advert.getNativeMediaAdView();
    }

    /**
     * Always returns the same fixed label, whatever the ad contains.
     */
    public String getCallToActionText() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getCallToActionText");
        return "查看详情";
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getCustomAdContainer");
        return super.getCustomAdContainer();
    }

    public String getDescriptionText() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getDescriptionText");
        if (adData != null) {
            return adData.getDescription();
        }
        return "";
    }

    /**
     * The icon URL is taken from the ad's brand URL.
     */
    public String getIconImageUrl() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getIconImageUrl");
        if (adData != null) {
            return adData.getBrandUrl();
        }
        return "";
    }

    /**
     * Uses the first entry of the image list; an empty or null list, or missing data, falls back
     * to the superclass value.
     */
    @Override
    public String getMainImageUrl() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getMainImageUrl");
        if (adData != null) {
            if (adData.getImgList() != null && adData.getImgList().size() > 0) {
                return (String) adData.getImgList().get(0);
            }
        }
        return super.getMainImageUrl();
    }

    /**
     * Returns the constant 2 regardless of the loaded ad.
     */
    public int getNativeAdInteractionType() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getNativeAdInteractionType");
        return 2;
    }

    /**
     * Returns the constant 1 regardless of the loaded ad.
     */
    public int getNativeType() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getNativeType");
        return 1;
    }

    public String getTitle() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getTitle");
        if (adData != null) {
            return adData.getTitle();
        }
        return "";
    }

    /**
     * Reads the ad data directly, so the value tracks the loaded ad rather than what
     * setVideoHeight stored.
     */
    @Override
    public int getVideoHeight() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getVideoHeight ");
        if (adData != null) {
            return adData.getVideoHeight();
        }
        return super.getVideoHeight();
    }

    /**
     * Same lookup as getVideoHeight, for the width.
     */
    @Override
    public int getVideoWidth() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getVideoWidth ");
        if (adData != null) {
            return adData.getVideoWidth();
        }
        return super.getVideoWidth();
    }

    /**
     * Always false.
     */
    public boolean isNativeExpress() {
        LogEvvitra.e("EvvitraTpoOnNativeAd isNativeExpress");
        return false;
    }

    /**
     * Registers the whole view as the single click target. When the context is not an Activity, or
     * the view is not a ViewGroup, null is passed in its place and only a log line records it.
     */
    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {
        super.prepare(view, atNativePrepareInfo);
        LogEvvitra.e("EvvitraTpoOnNativeAd prepare");
        Activity activity = null;
        ViewGroup adContainer = null;
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            LogEvvitra.e("EvvitraTpoOnNativeAd  context is not a Activity");
        }
        if (view instanceof ViewGroup) {
            adContainer = (ViewGroup) view;
        } else {
            LogEvvitra.e("EvvitraTpoOnNativeAd  prepare view is view ,not a viewgroup");
        }
        // The two null arguments are passed as they stand. Exposure maps to TopOn's impression
        // notice and click to its click notice; close only logs.
        advert.registerNativeView(activity, adContainer, clickViews, null, null, new EvvitraNativeADEventListener() {
            @Override
            public void onExposure() {
                LogEvvitra.e("EvvitraTpoOnNativeAd onExposure");
                notifyAdImpression();
            }

            @Override
            public void onClick() {
                LogEvvitra.e("EvvitraTpoOnNativeAd onClick");
                notifyAdClicked();
            }

            @Override
            public void onClose() {
                LogEvvitra.e("EvvitraTpoOnNativeAd onClose");
            }
        });
        // For type 4 the source type is "1", the video-based sizes are applied again and a video
        // listener is attached. Every other type gets "2" and no video listener.
        if (4 == adData.getEvvitraNativeType()) {
            mAdSourceType = "1";
            if (4 == adData.getEvvitraNativeType()) {
                setVideoWidth(adData.getVideoWidth());
                setVideoHeight(adData.getVideoHeight());
                setMainImageWidth(adData.getVideoWidth());
                setMainImageHeight(adData.getVideoHeight());
            } else {
                setMainImageWidth(adData.getImageWidth());
                setMainImageHeight(adData.getImageHeight());
            }
            LogEvvitra.e("EvvitraTpoOnNativeAd setAdVideoListener ");
            advert.setAdVideoListener(new VideoListener());
        } else {
            mAdSourceType = "2";
        }

    }

}
