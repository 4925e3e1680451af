// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): what the app hears of a RewardVideo ad.
package cn.evvitra.ad.inland.core.reward;

import cn.evvitra.ad.inland.base.util.EvvitraAdListener;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraRewardVideoListener extends EvvitraAdListener {
    void onVideoStart();

    void onVideoCompleted();

    void onAdReward();

    void onAdVideoSkip();

    void onAdPlayFailure(EvvitraAdError error);
}
