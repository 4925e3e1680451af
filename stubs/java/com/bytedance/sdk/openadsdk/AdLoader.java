// Stand-in for the CSJ (Pangle) ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk). Every request is filled with one ad;
// each callback is posted on the main looper in the order the SDK raises them.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

class AdLoader implements TTAdNative {
    private static final int NOT_INIT = 40000;
    private final Context context;

    AdLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        TTAdSdk.main().post(() -> {
            if (!TTAdSdk.isReady()) {
                listener.onError(NOT_INIT, "sdk not init");
                return;
            }
            // The slot's ad count from setAdCount is ignored in this stub, unlike the real SDK,
            // which can return up to that many feed ads.
            listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, adSlot)));
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTAdSdk.main().post(() -> {
            if (!TTAdSdk.isReady()) {
                listener.onError(NOT_INIT, "sdk not init");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
            listener.onRewardVideoAdLoad(ad);
            TTAdSdk.main().post(() -> {
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        TTAdSdk.main().post(() -> {
            if (!TTAdSdk.isReady()) {
                listener.onSplashLoadFail(new CSJAdError(NOT_INIT, "sdk not init"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, adSlot);
            listener.onSplashLoadSuccess(ad);
            TTAdSdk.main().post(() -> listener.onSplashRenderSuccess(ad));
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        TTAdSdk.main().post(() -> {
            if (!TTAdSdk.isReady()) {
                listener.onError(NOT_INIT, "sdk not init");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot);
            listener.onFullScreenVideoAdLoad(ad);
            TTAdSdk.main().post(() -> {
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        });
    }
}
