/*
 * Default AdCallback that writes one debug log line per event under TAG and does nothing else.
 * Callers subclass it and override the events they care about. LuckSource forwards loader events
 * here, including onAdLoadTimeout, which this class adds beyond AdCallback.
 */
package com.seldemex.luck.listener;

import android.util.Log;

import com.solrato.base.mode.AtadInfoBean;
import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;

/**
 * 接口回调处理
 */
public class JPResultCallBack implements AdCallback {
    /**
     * Instance field without final or private, so code in the same package or a subclass can
     * change the log tag.
     */
    String TAG = "JPResultCallBack";

    @Override
    public void onRequest(String luckId) {
        Log.d(TAG, "onRequest: "+luckId);
    }

    @Override
    public void onAdLoadSuccess(String luckId) {
        Log.d(TAG, "onAdLoadSuccess: "+luckId);
    }

    /**
     * Logs only the error info and dereferences adError, so a null error throws here.
     */
    @Override
    public void onAdLoadFail(String luckId, JPAdError adError) {
        Log.d(TAG, "onAdLoadFail: "+adError.getErrorInfo());
    }

    /**
     * LuckSource reports all of its own failed checks here, with the loader's ad info already
     * dropped.
     */
    @Override
    public void onFail(JPAdError adError) {
        Log.d(TAG, "onFail: "+adError.getErrorInfo());
    }

    @Override
    public void onAdSourceBiddingAttempt(JPATAdInfo jpatAdInfo) {
        Log.d(TAG, "onAdSourceBiddingAttempt: ");
    }

    @Override
    public void onAdSourceBiddingFilled(JPATAdInfo jpatAdInfo) {
        Log.d(TAG, "onAdSourceBiddingFilled: ");
    }

    @Override
    public void onAdSourceBiddingFail(JPATAdInfo jpatAdInfo, JPAdError adError) {
        // Like the other failure logs, this reads adError directly and needs it to be non-null.
        Log.d(TAG, "onAdSourceBiddingFail: "+adError.getErrorInfo());
    }

    @Override
    public void onAdSourceAttempt(JPATAdInfo jpatAdInfo) {
        Log.d(TAG, "onAdSourceAttempt: ");
    }

    @Override
    public void onAdSourceLoadFilled(JPATAdInfo jpatAdInfo) {
        Log.d(TAG, "onAdSourceLoadFilled: ");
    }

    @Override
    public void onAdSourceLoadFail(JPATAdInfo jpatAdInfo, JPAdError adError) {
        Log.d(TAG, "onAdSourceLoadFail: "+adError.getErrorInfo());
    }

    @Override
    public void onAdClose(String mLuckId, AtadInfoBean atadInfoBean) {
        Log.d(TAG, "onAdClose: ");
    }

    @Override
    public void onAdShow(String mLuckId, AtadInfoBean atadInfoBean) {
        Log.d(TAG, "onAdShow: ");
    }

    @Override
    public void onAdClick(String mLuckId, JPATAdInfo jpatAdInfo) {
        Log.d(TAG, "onAdClick: ");

    }

    @Override
    public void onReward(String mLuckId, AtadInfoBean atadInfoBean, String s) {
        Log.d(TAG, "onReward: ");

    }

    @Override
    public void onAdVideoStart(String mLuckId) {
        Log.d(TAG, "onAdVideoStart: ");

    }

    @Override
    public void onAdVideoEnd(String mLuckId) {
        Log.d(TAG, "onAdVideoEnd: ");

    }

    @Override
    public void onRewardNoComplete(JPATAdInfo jpatAdInfo) {
        Log.d(TAG, "onRewardNoComplete: ");

    }

    @Override
    public void onNoAd() {
        Log.d(TAG, "onNoAd: ");

    }

    @Override
    public void onRewardComplete(AtadInfoBean atadInfoBean) {
        Log.d(TAG, "onRewardComplete: ");

    }

    public void onAdLoadTimeout() {
        Log.d(TAG, "onAdLoadTimeout: ");
    }
}
