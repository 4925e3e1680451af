package cn.evvitra.ad.topon.adapter;

import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATCustomLoadListener;

/**
 * Contract for loading a Evvitra ad by slot and reporting to TopOn's listeners.
 */
public interface BiddingAdLoader {
    void loadBidAd(Context context, String slotId, ATBiddingListener biddingListener, ATCustomLoadListener loadListener);
}
