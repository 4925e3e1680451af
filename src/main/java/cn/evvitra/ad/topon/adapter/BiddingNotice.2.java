package cn.evvitra.ad.topon.adapter;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;

import java.util.Map;

/**
 * Topon C2S竞价结果通知，仅打印日志。
 */
public final class BiddingNotice implements ATBiddingNotice {
    @Override
    public void notifyBidLoss(String s, double v, Map<String, Object> map) {
        LogEvvitra.e("EvvitraTpoOnNativeAd  notifyBidLoss lossCode=" + s + " winPrice=" + v);
    }

    @Override
    public void notifyBidWin(double v, double v1, Map<String, Object> map) {
        LogEvvitra.e("EvvitraTpoOnNativeAd  notifyBidWin costPrice=" + v + " secondPrice=" + v1);
    }

    @Override
    public void notifyBidDisplay(boolean b, double v) {
        LogEvvitra.e("EvvitraTpoOnNativeAd  notifyBidDisplay isWinner=" + b + " displayPrice=" + v);
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return null;
    }
}
