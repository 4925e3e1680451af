package com.seldemex.luck.listener;

import com.solrato.base.mode.AtadInfoBean;
import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;

/**
 * These are the events an ad implementation raises while loading and showing. LuckSource forwards
 * each one to JPResultCallBack, renaming onAdDismiss to onAdClose.
 */
public interface JPPostListener {


    void onRequest(String luckId);

    /**
     * 广告加载成功
     */
    void onAdLoadSuccess(String luckId);

    /**
     * 广告加载失败
     *
     * @param notice 错误notice
     */
    void onAdLoadFail(String luckId, JPAdError notice);


    /**
     * 广告加载失败
     *
     * @param notice 错误notice
     */
    void onFail(JPAdError notice, JPATAdInfo jpatAdInfo);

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
     * 广告展示
     */
    void onAdShow(AtadInfoBean atadInfoBean);

    /**
     * 广告点击
     *
     * @param jpatAdInfo 广告关键数据
     */
    void onAdClick(JPATAdInfo jpatAdInfo);

    /**
     * 广告消失
     *
     * @param atadInfoBean 广告关键数据实体
     */
    void onAdDismiss(AtadInfoBean atadInfoBean);

    /**
     * 视频奖励发放
     *
     * @param atadInfoBean 广告关键数据实体
     */
    void onRewardComplete(AtadInfoBean atadInfoBean);

    /**
     * 视频奖励发放 未完成
     *
     * @param jpatAdInfo 广告关键数据实体
     */
    void onRewardNoComplete(JPATAdInfo jpatAdInfo);


    /**
     * 视频奖励
     *
     * @param ataBean 广告实体
     */
    void onReward(String mLuckId, AtadInfoBean ataBean, String s);


    /**
     * The timeout carries no luck id or ad info, so a receiver cannot tell which request timed
     * out.
     */
    void onAdLoadTimeout();
}
