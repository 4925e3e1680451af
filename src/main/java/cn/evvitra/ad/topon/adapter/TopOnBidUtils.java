package cn.evvitra.ad.topon.adapter;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;

import java.util.Map;

public final class TopOnBidUtils {
    /**
     * get slot_id, or "" when it is missing
     */
    public final static String getSlotId(Map<String,Object> serverExtras){
        try {
            // A null map throws inside the try and yields "". Non-String values go through
            // toString, so Integer 123 becomes "123".
            Object object = serverExtras.get("slot_id");
            if(object instanceof String){
                return (String) object;
            }else if (object != null) {
                return object.toString();
            }else {
                return "";
            }
        }catch (Exception e){}
        return "";
    }

    /**
     * Sends a failed C2S result carrying errorMsg when a bidding listener exists, and the error to
     * the load listener when one exists.
     */
    public final static void reportBidError(ATBiddingListener atBiddingListener, ATCustomLoadListener loadListener, String errorMsg){
        boolean isC2SBidding = true;
        LogEvvitra.e("onAdLoadErrorCalled() isC2SBidding = " + isC2SBidding+" errorMsg = "+errorMsg);
        if (atBiddingListener != null) {
            atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg),null);
        }
        if (loadListener != null) {
            loadListener.onAdLoadError("", errorMsg);
        }
    }

}
