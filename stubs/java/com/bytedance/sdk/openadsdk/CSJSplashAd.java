// Stand-in for the CSJ (Pangle) ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk). The splash view reports its show once it
// is attached to a window, and closes itself after the splash time.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

public class CSJSplashAd {
    private static final int SPLASH_TIME_MS = 5000;
    private static final int CLOSE_BY_COUNTDOWN = 2;
    private final MediationManager mediationManager;
    private final FrameLayout splashView;
    private SplashAdListener listener;
    private boolean shown;

    CSJSplashAd(Context context, AdSlot slot) {
        mediationManager = new MediationManager(slot, false);
        splashView = new FrameLayout(context);
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                TTAdSdk.main().post(() -> {
                    if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                });
                TTAdSdk.main().postDelayed(() -> {
                    if (listener != null && !mediationManager.isDestroyed()) listener.onSplashAdClose(CSJSplashAd.this, CLOSE_BY_COUNTDOWN);
                }, SPLASH_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        /**
         * Never raised by this stub, since nothing listens for taps on its empty splash frame,
         * unlike the real SDK, which reports a tap on the splash ad here.
         */
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
