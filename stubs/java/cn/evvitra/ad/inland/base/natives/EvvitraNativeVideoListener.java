// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): playback events of a self-rendered video ad.
package cn.evvitra.ad.inland.base.natives;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraNativeVideoListener {
    void onVideoStart();

    void onVideoCompleted();

    void onVideoError(EvvitraAdError error);
}
