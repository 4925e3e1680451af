/*
 * Connects TopOn's custom native slot to one of two Evvitra loaders, chosen on each request. Both
 * entry points check the context, server extras and slot id, and initialize the SDK with the user
 * id. They also read the auto-play and native_express values from the server extras. startLoad
 * then creates an EvvitraTopOnNativeAd for express ads or an EvvitraTopOnFeedAdapter otherwise,
 * and hands it the inherited bidding and load listeners. Load and bid results therefore come from
 * that loader, not from this class.
 */
package cn.evvitra.ad.topon.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.Map;

/**
 * 信息流广告代理
 */
public class EvvitraTopOnNativeAdapter extends CustomNativeAdapter {
    private String TAG = "EvvitraTopOnNativeAdapter";
    private String placementId = "";
    /**
     * Holds the loader from the latest startLoad; destory only drops this reference.
     */
    private BiddingAdLoader evvitraTopBaseNative;
    private String unitType = "";
    private boolean isAutoPlay = false;
    /**
     * Public, and overwritten on every request from the native_express value.
     */
    public boolean isNativeExpress = false;

    /**
     * 获取bidding的接口,为了cpm竞价发送的
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener bidListener) {
        // Always returns true. The outcome arrives later through the inherited mBiddingListener,
        // not through the bidListener argument.
        startBid(context, serverExtra, localExtra);
        return true;
    }

    /**
     * 竞价逻辑处理：初始化并请求广告
     */
    private void startBid(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        if (context == null || serverExtra == null) {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The context or serverExtra of Evvitra can not be null");
            return;
        }
        placementId = TopOnBidUtils.getSlotId(serverExtra);
        if (TextUtils.isEmpty(placementId)) {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The slot_ID of Evvitra can not be null.");
            return;
        }
        EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(), serverExtra, mUserId);

        LogEvvitra.e(TAG + " startBiddingRequest placementId=" + placementId + " this=" + this);
        try {

            try {
                // Boolean.parseBoolean on the string form turns true or TRUE into true and any
                // other value, including 1, into false. A missing key leaves the previous value.
                if (serverExtra.get(CustomNativeAd.IS_AUTO_PLAY_KEY) != null) {
                    Object isAutoPlayObject = serverExtra.get(CustomNativeAd.IS_AUTO_PLAY_KEY);
                    if (isAutoPlayObject != null) {
                        isAutoPlay = Boolean.parseBoolean(isAutoPlayObject.toString());
                    }
                }
            } catch (Exception e) {
                LogEvvitra.e(TAG + " startBiddingRequest IS_AUTO_PLAY_KEY Exception=" + e);
            }
            try {
                // Only the String "1" turns on express. An Integer 1 or a missing key gives false,
                // because equals compares against a String.
                isNativeExpress = "1".equals(serverExtra.get("native_express"));
            } catch (Exception e) {
                LogEvvitra.e(TAG + " startBiddingRequest NATIVE_EXPRESS_KEY Exception=" + e);
            }

            // Inside the outer try, so an exception from the loader becomes a failed bid result.
            startLoad(context, placementId, isNativeExpress);
        } catch (Throwable e) {
            LogEvvitra.e(TAG + " startBid Throwable=" + e.getMessage());
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(e.getMessage()), null);
            }
        }
    }


    private void startLoad(Context context, String placementId, boolean isNativeExpress) {
        LogEvvitra.e(TAG + " startLoad isNativeExpress=" + isNativeExpress + " (null==mBiddingListener)=" + (null == mBiddingListener) + " (null==mLoadListener)=" + (null == mLoadListener));
        // Express selects EvvitraTopOnNativeAd, otherwise EvvitraTopOnFeedAdapter. Both receive the
        // same two listeners.
        if (isNativeExpress) {
            evvitraTopBaseNative = new EvvitraTopOnNativeAd();
            evvitraTopBaseNative.loadBidAd(context, placementId, mBiddingListener, mLoadListener);
        } else {
            evvitraTopBaseNative = new EvvitraTopOnFeedAdapter();
            evvitraTopBaseNative.loadBidAd(context, placementId, mBiddingListener, mLoadListener);
        }
    }


    /**
     * 销毁摧毁广告,移除相关事件监听器
     */
    @Override
    public void destory() {
        LogEvvitra.e(TAG + " destory");
        // The loader is not destroyed or detached; clearing the reference is the only step.
        if (evvitraTopBaseNative != null) {
            evvitraTopBaseNative = null;
        }
    }

    /**
     * 广告来源sdk的版本号
     */
    @Override
    public String getNetworkSDKVersion() {
        return EvvitraTopOnInitManager.getInstance().getNetworkVersion();
    }

    /**
     * 广告来源sdk的名称
     */
    @Override
    public String getNetworkName() {
        return EvvitraTopOnInitManager.getInstance().getNetworkName();
    }

    /**
     * 获取广告位id
     */
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        if (context == null || serverExtra == null) {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The context or serverExtra of Evvitra can not be null");
            return;
        }
        placementId = TopOnBidUtils.getSlotId(serverExtra);
        if (TextUtils.isEmpty(placementId)) {
            TopOnBidUtils.reportBidError(mBiddingListener,mLoadListener, "The slot_ID of Evvitra can not be null.");
            return;
        }
        EvvitraTopOnInitManager.getInstance().initSDKConfig(context.getApplicationContext(), serverExtra, mUserId);
        LogEvvitra.e(TAG + " loadCustomNetworkAd");
        LogEvvitra.e(TAG + " unit_id = " + placementId + " this=" + this);

        try {
            try {
                if (serverExtra.get(CustomNativeAd.IS_AUTO_PLAY_KEY) != null) {
                    Object isAutoPlayObject = serverExtra.get(CustomNativeAd.IS_AUTO_PLAY_KEY);
                    if (isAutoPlayObject != null) {
                        isAutoPlay = Boolean.parseBoolean(isAutoPlayObject.toString());
                    }
                }
            } catch (Exception e) {
                LogEvvitra.e(TAG + " loadCustomNetworkAd IS_AUTO_PLAY_KEY Exception=" + e);
            }

            try {
                isNativeExpress = "1".equals(serverExtra.get("native_express"));
            } catch (Exception e) {
                LogEvvitra.e(TAG + " loadCustomNetworkAd NATIVE_EXPRESS_KEY Exception=" + e);
            }
        } catch (Throwable e) {
            // Even on this non-bidding path, a failure is posted to the bidding listener.
            LogEvvitra.e(TAG + " loadCustomNetworkAd Throwable=" + e.getMessage());
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(e.getMessage()), null);
            }
        }


        // Outside the try, so an exception from the loader reaches the caller instead of a
        // listener.
        startLoad(context, placementId, isNativeExpress);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return EvvitraTopOnInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return super.getNetworkInfoMap();
    }
}
