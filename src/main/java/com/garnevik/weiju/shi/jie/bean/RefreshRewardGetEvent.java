/*
 * Carries only the rewardGet count as an int, set at construction.
 */
package com.garnevik.weiju.shi.jie.bean;

public class RefreshRewardGetEvent {

    private int rewardGet;

    public RefreshRewardGetEvent(int rewardGet) {
        this.rewardGet = rewardGet;
    }

    public int getRewardGet() {
        return rewardGet;
    }

    public void setRewardGet(int rewardGet) {
        this.rewardGet = rewardGet;
    }
}
