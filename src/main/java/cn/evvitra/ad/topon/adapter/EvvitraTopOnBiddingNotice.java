/*
 * Receives TopOn's loss, win and display callbacks for a bid placed by the reward-video adapter
 * and only logs their prices and reasons. It keeps no state, so each bid result can use a new
 * instance.
 */
package cn.evvitra.ad.topon.adapter;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;

import java.util.Map;

public final class EvvitraTopOnBiddingNotice implements ATBiddingNotice {

    @Override
    public void notifyBidLoss(String lossReason, double cost, Map<String, Object> extraInfo) {
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  notifyBidLoss lossCode="+lossReason+" winPrice="+cost);
    }

    @Override
    public void notifyBidWin(double winnerPrice, double secondPrice, Map<String, Object> extraInfo) {
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  notifyBidWin costPrice="+winnerPrice+" secondPrice="+secondPrice);
    }

    @Override
    public void notifyBidDisplay(boolean isWinner, double finalPrice) {
        LogEvvitra.e("EvvitraTopOnRewardVideoAdapter  notifyBidDisplay isWinner="+isWinner+" displayPrice="+finalPrice);
    }

    /**
     * Returns null instead of a currency constant; the bid's own currency is fixed when the
     * adapter builds its success result.
     */
    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return null;
    }

}
