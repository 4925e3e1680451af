/*
 * Holds invite data: the user's invite code, coin totals kept as text, a per-day list of coins
 * earned, and a list of invited users with their awards. Both lists start empty. The two nested
 * types are Serializable, so the whole bean can be serialized together.
 */
package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteMessageBean implements Serializable {

    private String inviteCode;
    /**
     * Kept as text, unlike the int totalCoin of each day entry, so summing day entries does not
     * give a value of this field's type directly.
     */
    private String totalCoin;
    /**
     * The RMB amount is also kept as a string rather than as a number.
     */
    private String totalCoinRMB;

    /**
     * Starts as an empty list, so a fresh instance returns a non-null list. A setter given null
     * replaces it with null.
     */
    private List<InviteDayAwardCoinList> inviteDayAwardCoinList = new ArrayList<>();
    private List<InviteUserList> inviteUserList = new ArrayList<>();

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoinRMB(String totalCoinRMB) {
        this.totalCoinRMB = totalCoinRMB;
    }

    public String getTotalCoinRMB() {
        return totalCoinRMB;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through this bean.
     */
    public void setInviteDayAwardCoinList(List<InviteDayAwardCoinList> inviteDayAwardCoinList) {
        this.inviteDayAwardCoinList = inviteDayAwardCoinList;
    }

    public List<InviteDayAwardCoinList> getInviteDayAwardCoinList() {
        return inviteDayAwardCoinList;
    }

    public void setInviteUserList(List<InviteUserList> inviteUserList) {
        this.inviteUserList = inviteUserList;
    }

    public List<InviteUserList> getInviteUserList() {
        return inviteUserList;
    }

    /**
     * One day's entry: a day label as text and the int number of coins earned that day.
     */
    public static class InviteDayAwardCoinList implements Serializable {
        /**
         * day : 日期
         */

        private String day;
        private int totalCoin;

        public void setDay(String day) {
            this.day = day;
        }

        public String getDay() {
            return day;
        }

        public void setTotalCoin(int totalCoin) {
            this.totalCoin = totalCoin;
        }

        public int getTotalCoin() {
            return totalCoin;
        }

    }

    /**
     * One invited user: avatar URL, nickname, invite time, and the award both as an int coin count
     * and as an RMB string.
     */
    public static class InviteUserList implements Serializable {
        // 头像
        private String headImgUrl;
        // 昵称
        private String nickName;
        /**
         * The time is kept as a plain string, so no date parsing or validation happens here.
         */
        private String inviteTime;
        private int awardCoin;
        private String awardCoinRMB;

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public void setAwardCoin(int awardCoin) {
            this.awardCoin = awardCoin;
        }

        public int getAwardCoin() {
            return awardCoin;
        }

        public void setAwardCoinRMB(String awardCoinRMB) {
            this.awardCoinRMB = awardCoinRMB;
        }

        public String getAwardCoinRMB() {
            return awardCoinRMB;
        }
    }
}
