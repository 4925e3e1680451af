/*
 * Carries only the rewardGift count as an int, set at construction and changeable later.
 */
package com.garnevik.weiju.shi.jie.bean;

public class RefreshRewardGiftEvent {

    private int rewardGift;

    public int getRewardGift() {
        return rewardGift;
    }

    public void setRewardGift(int rewardGift) {
        this.rewardGift = rewardGift;
    }

    public RefreshRewardGiftEvent(int rewardGift) {
        this.rewardGift = rewardGift;
    }


}
