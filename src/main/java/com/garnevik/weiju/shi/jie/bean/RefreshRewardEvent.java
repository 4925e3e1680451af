/*
 * Carries two int reward counts together, rewardGet and rewardGift, for receivers that need both
 * at once. RefreshRewardGetEvent and RefreshRewardGiftEvent each carry only one of them.
 */
package com.garnevik.weiju.shi.jie.bean;

public class RefreshRewardEvent {

    /**
     * Takes get first, then gift. Swapping them still compiles, because both are int.
     */
    public RefreshRewardEvent(int rewardGet, int rewardGift) {
        this.rewardGet = rewardGet;
        this.rewardGift = rewardGift;
    }

    private int rewardGet;
    private int rewardGift;

    public int getRewardGet() {
        return rewardGet;
    }

    public void setRewardGet(int rewardGet) {
        this.rewardGet = rewardGet;
    }

    public int getRewardGift() {
        return rewardGift;
    }

    public void setRewardGift(int rewardGift) {
        this.rewardGift = rewardGift;
    }


}
