/*
 * Loads a native express ad through EvvitraFeedAd and reports the result to TopOn as a client-side
 * bid. loadBidAd builds the slot config, attaches a listener and starts the load. onAdLoadSuccess
 * stores the bid divided by 100, but only onAdRenderSuccess reports the bid as a success, passing
 * this adapter as the cached ad, and then signals data and cache loaded. Load and render failures
 * both send a failed bid and a load error. Exposure, click and close become TopOn impression,
 * click and dislike notifications, and getAdMediaView returns the view kept from rendering.
 */
package cn.evvitra.ad.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.feed.EvvitraFeedAd;
import cn.evvitra.ad.inland.core.feed.EvvitraFeedListener;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Native express adapter. It wraps a EvvitraFeedAd, reports bid and load results to TopOn, and
 * exposes the rendered view as the media view.
 */
public final class EvvitraTopOnFeedAdapter extends CustomNativeAd implements BiddingAdLoader {
    /**
     * Set by loadBidAd, and each call replaces it; destroy acts only once it is non-null.
     */
    public EvvitraFeedAd feedAd;
    /**
     * Holds this adapter so the anonymous listener can hand it to TopOn as the cached BaseAd.
     */
    public EvvitraTopOnFeedAdapter selfAd;
    /**
     * Evvitra bid divided by 100, written in onAdLoadSuccess and read in onAdRenderSuccess as an
     * RMB price; 0 until a load succeeds.
     */
    public double bidPrice;
    /**
     * Null until onAdRenderSuccess stores the rendered view.
     */
    public View adView;

    @Override
    public void loadBidAd(Context context, String slotId, ATBiddingListener biddingListener, ATCustomLoadListener loadListener) {
        // 广告参数设置：广告位id、容忍超时时间、图片宽高比例、模板广告大小
        EvvitraSlotConfig evvitraSlotConfig = new EvvitraSlotConfig.Builder()
                .setSlotID(slotId)
                .setTolerateTime(5)//容忍拉取时长
                .setImageScale(4)//图片宽高比例
                .setSize(600,400)//模板广告大小
                .build();
        // When the context is not an Activity, EvvitraFeedAd receives null and the load still goes
        // ahead.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }else {
            LogEvvitra.e("EvvitraTpoOnNativeAd  context is not a Activity");
        }
        feedAd = new EvvitraFeedAd(activity, evvitraSlotConfig);
        selfAd = this;
        feedAd.setEvvitraFeedListener(new EvvitraFeedListener() {
            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnFeedAd  onAdLoadFailure").append(evvitraAdError.getCode()).append(evvitraAdError.getDesc()).toString());
                if (biddingListener != null) {
                    // Failures use onC2SBidResult with no cached ad, while success goes through
                    // onC2SBiddingResultWithCache.
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(evvitraAdError.getDesc()));
                }
                if (loadListener!=null){
                    // The numeric error code becomes a string by concatenation, so a code of 12 is
                    // sent as "12".
                    loadListener.onAdLoadError(evvitraAdError.getCode()+"",  LogTextBuilder.begin("").append(evvitraAdError.getDesc()).toString());
                }
            }

            @Override
            public void onAdLoadSuccess(double bid) {
                LogEvvitra.e("EvvitraTopOnFeedAd  onAdLoadSuccess"+bid);
                // For example, a bid of 1250 becomes 12.5.
                bidPrice = bid/100;
                if (feedAd != null) {
                    feedAd.notifyWinPrice(0, EvvitraBidderSource.OtherReason);
                }
                //mark the ad source type for TopOn
                mAdSourceType = "2";
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraAdError) {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnFeedAd  onAdRenderFailure").append(evvitraAdError.getCode()).append(evvitraAdError.getDesc()).toString());
                // Without a rendered view there is no ad for TopOn: reported like a load failure.
                onAdLoadFailure(evvitraAdError);
            }

            @Override
            public void onAdRenderSuccess(View view) {
                LogEvvitra.e(LogTextBuilder.begin("EvvitraTopOnFeedAd  onAdRenderSuccess ").append(bidPrice).toString());
                adView=view;
                //TopOn bidding
                if (biddingListener != null) {
                    // The bid success waits for rendering, so TopOn gets it only once a view
                    // exists; FeedBiddingNotice receives TopOn's later win, loss and display
                    // notices.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bidPrice,"", new FeedBiddingNotice(), ATAdConst.CURRENCY.RMB),selfAd);
                }
                //TopOn onAdDataLoaded
                if (loadListener!= null) {
                    // onAdDataLoaded comes first, then onAdCacheLoaded hands back this adapter as
                    // the only loaded ad.
                    loadListener.onAdDataLoaded();
                }
                if (loadListener!= null){
                    loadListener.onAdCacheLoaded(new BaseAd[]{selfAd});
                }
            }

            @Override
            public void onAdShowFailure(final EvvitraAdError evvitraAdError) {
                // Show failures are only logged and are not forwarded to TopOn.
                LogEvvitra.e("EvvitraTopOnFeedAd  onAdShowFailure");
            }

            @Override
            public void onAdExposure() {
                LogEvvitra.e("EvvitraTopOnFeedAd  onAdExposure");
                notifyAdImpression();
            }

            @Override
            public void onAdClick() {
                LogEvvitra.e("EvvitraTopOnFeedAd  onAdClick");
                notifyAdClicked();
            }

            @Override
            public void onAdClose() {
                LogEvvitra.e("EvvitraTopOnFeedAd  onAdClose");
                // A close from Evvitra reaches TopOn as a dislike click.
                notifyAdDislikeClick();
            }


        });
        feedAd.loadAd();
        LogEvvitra.e("EvvitraTopOnFeedAd loadFeedAd");
    }

    @Override
    public void destroy() {
        LogEvvitra.e("EvvitraTopOnFeedAd destroy");
        if (feedAd != null) {
            feedAd.destroy();
            feedAd.setEvvitraFeedListener(null);
            feedAd.destroy();
        }
    }


    @Override
    public boolean isNativeExpress() {
        // Marks the ad as a template ad whose content is the view from getAdMediaView.
        return true;
    }

    @Override
    public View getAdMediaView(Object... objects) {
        // Null before rendering succeeds.
        return adView;
    }

    @Override
    public int getNativeAdInteractionType() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getNativeAdInteractionType");
        return 2;
    }

    @Override
    public int getNativeType() {
        LogEvvitra.e("EvvitraTpoOnNativeAd getNativeType");
        return 1;
    }
}
