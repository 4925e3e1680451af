// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): a feed (express) ad. loadAd fills and renders a plain view, whose first
// attachment to a window is the exposure.
package cn.evvitra.ad.inland.core.feed;

import android.app.Activity;

import java.util.function.Consumer;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.EvvitraAdView;
import cn.evvitra.ad.inland.base.util.EvvitraMain;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraFeedAd {
    private final Activity activity;
    private final EvvitraSlotConfig config;
    private EvvitraFeedListener listener;

    public EvvitraFeedAd(Activity activity, EvvitraSlotConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void setEvvitraFeedListener(EvvitraFeedListener listener) {
        this.listener = listener;
    }

    private void fire(Consumer<EvvitraFeedListener> event) {
        EvvitraMain.fire(() -> listener, event);
    }

    public void loadAd() {
        final EvvitraAdError error = EvvitraMain.check(config);
        if (error != null) {
            fire(l -> l.onAdLoadFailure(error));
            return;
        }
        fire(l -> l.onAdLoadSuccess(EvvitraMain.PRICE));
        if (activity == null) {
            fire(l -> l.onAdRenderFailure(new EvvitraAdError("10004", "render needs an activity")));
            return;
        }
        fire(l -> l.onAdRenderSuccess(new EvvitraAdView(activity,
                () -> fire(EvvitraFeedListener::onAdExposure), () -> fire(EvvitraFeedListener::onAdClick))));
    }

    public void notifyWinPrice(double price, EvvitraBidderSource source) {
    }

    public void destroy() {
        listener = null;
    }
}
