// Stand-in for the TopOn (AnyThink) SDK: receives a network's C2S bid.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);

    void onC2SBidResult(ATBiddingResult result);
}
