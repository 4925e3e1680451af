/*
 * Receives TopOn's bid-outcome notices for splash ads. EvvitraTopOnSplashAdapter attaches a new
 * instance to each successful bid result. Loss, win and display events are only logged and never
 * reach EvvitraSplashAd, and no price currency is reported, since getNoticePriceCurrency returns
 * null.
 */
package cn.evvitra.ad.topon.adapter;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;

import java.util.Map;

public final class SplashBiddingNotice implements ATBiddingNotice {
    public final ATAdConst.CURRENCY getNoticePriceCurrency() {
        return null;
    }

    public final void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> map) {
        LogEvvitra.e("EvvitraTopOnSplashAdapter  notifyBidLoss lossCode="+lossCode+" winPrice="+winPrice);
    }

    public final void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> map) {
        LogEvvitra.e("EvvitraTopOnSplashAdapter  notifyBidWin costPrice="+costPrice+" secondPrice="+secondPrice);
    }

    public final void notifyBidDisplay(boolean isWinner, double displayPrice) {
        LogEvvitra.e("EvvitraTopOnSplashAdapter  notifyBidDisplay isWinner="+isWinner+" displayPrice="+displayPrice);
    }
}
