// Stand-in for the CSJ (Pangle) ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk). An express feed ad: render() reports
// success with its view; the view reports its show once attached to a window.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

public class TTFeedAd implements TTNativeAd {
    private final MediationManager mediationManager;
    private final FrameLayout adView;
    private final AdSlot slot;
    private ExpressRenderListener renderListener;
    private boolean shown;

    TTFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        mediationManager = new MediationManager(slot, true);
        adView = new FrameLayout(context);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || !(renderListener instanceof MediationExpressRenderListener)) return;
                shown = true;
                // Only a MediationExpressRenderListener hears onAdShow in this stub, once, on the
                // first attach.
                MediationExpressRenderListener l = (MediationExpressRenderListener) renderListener;
                TTAdSdk.main().post(l::onAdShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /**
     * The stub reports success on the next main-looper turn with an empty FrameLayout sized from
     * the slot; the real SDK first renders the ad's content and can report a render failure.
     */
    public void render() {
        ExpressRenderListener l = renderListener;
        if (l == null) return;
        TTAdSdk.main().post(() -> l.onRenderSuccess(adView, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight(), true));
    }

    public void destroy() {
        mediationManager.destroy();
        renderListener = null;
    }
}
