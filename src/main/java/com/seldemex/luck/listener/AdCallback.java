package com.seldemex.luck.listener;

import com.solrato.base.mode.AtadInfoBean;
import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;

/**
 * 加载广告接口回调
 */
interface AdCallback {
    /**
     * 准备请求广告
     */
    void onRequest(String luckId);
    /**
     * 广告加载成功
     */
    void onAdLoadSuccess(String luckId);
    /**
     * 广告加载失败
     *
     * @param adError 错误notice
     */
    void onAdLoadFail(String luckId, JPAdError adError);
    /**
     * 广告加载失败
     *
     * @param adError 错误notice
     */
    void onFail(JPAdError adError);
    /**
     * 竞价准备请求
     */
    void onAdSourceBiddingAttempt(JPATAdInfo jpatAdInfo);
    /**
     * 竞价请求成功
     */
    void onAdSourceBiddingFilled(JPATAdInfo jpatAdInfo);
    /**
     * 竞价请求失败
     */
    void onAdSourceBiddingFail(JPATAdInfo jpatAdInfo, JPAdError adError);
    /**
     * 准备请求广告
     */
    void onAdSourceAttempt(JPATAdInfo jpatAdInfo);
    /**
     * 广告加载成功
     */
    void onAdSourceLoadFilled(JPATAdInfo jpatAdInfo);
    /**
     * 广告加载失败
     */
    void onAdSourceLoadFail(JPATAdInfo jpatAdInfo, JPAdError adError);
    /**
     * 广告关闭
     */
    void onAdClose(String mLuckId, AtadInfoBean atadInfoBean);
    /**
     * 广告展示
     */
    void onAdShow(String mLuckId, AtadInfoBean atadInfoBean);
    /**
     * 广告点击
     * @param jpatAdInfo 广告关键数据
     */
    void onAdClick(String mLuckId, JPATAdInfo jpatAdInfo);
    /**
     * 广告激励
     */
    void onReward(String mLuckId, AtadInfoBean atadInfoBean, String s);

    /**
     * 广告视频开始
     */
    void onAdVideoStart(String mLuckId);

    /**
     * 广告结束
     */
    void onAdVideoEnd(String mLuckId);
    /**
     * 激励未完成
     */
    void onRewardNoComplete(JPATAdInfo jpatAdInfo);

    /**
     * 没广告填充 无广告
     */
    void onNoAd();
    /**
     * 激励完成
     */
    void onRewardComplete(AtadInfoBean atadInfoBean);
}
