/*
 * Receives native video playback callbacks and only writes each one to the log at error level with
 * a fixed prefix; nothing is stored or forwarded.
 */
package cn.evvitra.ad.topon.adapter;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeVideoListener;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * 自渲染视频播放回调，仅打印日志。
 */
public final class VideoListener implements EvvitraNativeVideoListener {
    @Override
    public void onVideoStart() {
        LogEvvitra.e("EvvitraTpoOnNativeAd  onVideoStart");
    }

    @Override
    public void onVideoCompleted() {
        LogEvvitra.e("EvvitraTpoOnNativeAd  onVideoCompleted");
    }

    @Override
    public void onVideoError(EvvitraAdError error) {
        // A null error still logs the prefix and event name, with an empty suffix.
        LogEvvitra.e("EvvitraTpoOnNativeAd  onVideoError " + (error == null ? "" : error.getFullErrorInfo()));
    }
}
