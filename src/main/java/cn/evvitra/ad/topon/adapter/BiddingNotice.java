package cn.evvitra.ad.topon.adapter;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;

import java.util.Map;

/**
 * 竞价通知
 * Topon C2S竞价结果通知，仅打印日志。
 */
public final class BiddingNotice implements ATBiddingNotice {
    /**
     * Passed with every successful bid. Each notification only logs and sends nothing back to the
     * Evvitra SDK. Its logs appear under the interstitial adapter's tag unless a tag is given.
     */
    private final String TAG;

    public BiddingNotice() {
        this("EvvitraTopOnInterstitialAdapter");
    }

    /**
     * The native ad logs under "EvvitraTpoOnNativeAd".
     */
    public BiddingNotice(String tag) {
        TAG = tag;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // No currency is declared for the prices passed to the notify methods.
        return null;
    }

    /**
     * 胜利时调用
     */
    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra) {
        LogEvvitra.e(TAG + "  notifyBidWin costPrice=" + costPrice + " secondPrice=" + secondPrice);
    }

    /**
     * 广告显示时调用
     */
    @Override
    public void notifyBidDisplay(boolean isWinner, double displayPrice) {
        LogEvvitra.e(TAG + "  notifyBidDisplay isWinner=" + isWinner + " displayPrice=" + displayPrice);
    }

    /**
     * 竞价失败时调用
     */
    @Override
    public void notifyBidLoss(String winnerNetworkFirmId, double winnerPrice, Map<String, Object> extra) {
        LogEvvitra.e(TAG + "  notifyBidLoss lossCode=" + winnerNetworkFirmId + " winPrice=" + winnerPrice);
    }
}
