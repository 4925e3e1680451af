// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): a rewarded video. loadAd fills and renders; showAd plays it through:
// exposure, video start, video end, reward, close.
package cn.evvitra.ad.inland.core.reward;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.util.EvvitraAd;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraRewardedVideoAd extends EvvitraAd<EvvitraRewardVideoListener> {

    public EvvitraRewardedVideoAd(Context context, EvvitraSlotConfig config) {
        super(config);
    }

    public void setEvvitraRewardVideoListener(EvvitraRewardVideoListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (takeForShow(activity)) {
            fire(EvvitraRewardVideoListener::onAdExposure);
            fire(EvvitraRewardVideoListener::onVideoStart);
            fire(EvvitraRewardVideoListener::onVideoCompleted);
            fire(EvvitraRewardVideoListener::onAdReward);
            fire(EvvitraRewardVideoListener::onAdClose);
        }
    }
}
