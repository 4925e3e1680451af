// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): a rewarded video. loadAd fills and renders; showAd plays it through:
// exposure, video start, video end, reward, close.
package cn.evvitra.ad.inland.core.reward;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.EvvitraMain;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraRewardedVideoAd {
    private final EvvitraSlotConfig config;
    private EvvitraRewardVideoListener listener;
    private boolean ready;

    public EvvitraRewardedVideoAd(Context context, EvvitraSlotConfig config) {
        this.config = config;
    }

    public void setEvvitraRewardVideoListener(EvvitraRewardVideoListener listener) {
        this.listener = listener;
    }

    private void fire(Consumer<EvvitraRewardVideoListener> event) {
        EvvitraMain.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    public void loadAd() {
        final EvvitraAdError error = EvvitraMain.check(config);
        if (error != null) {
            fire(l -> l.onAdLoadFailure(error));
            return;
        }
        fire(l -> l.onAdLoadSuccess(EvvitraMain.PRICE));
        fire(l -> {
            ready = true;
            l.onAdRenderSuccess();
        });
    }

    public void notifyWinPrice(double price, EvvitraBidderSource source) {
    }

    public void showAd(Activity activity) {
        if (!ready || activity == null) {
            fire(l -> l.onAdShowFailure(new EvvitraAdError("10003", "ad not ready")));
            return;
        }
        ready = false;
        fire(EvvitraRewardVideoListener::onAdExposure);
        fire(EvvitraRewardVideoListener::onVideoStart);
        fire(EvvitraRewardVideoListener::onVideoCompleted);
        fire(EvvitraRewardVideoListener::onAdReward);
        fire(EvvitraRewardVideoListener::onAdClose);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
