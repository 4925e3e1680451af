/*
 * A Serializable holder for a user's invite state: the invite code, inviter details, commission
 * ratios per level, invite counts needed to move up a level, withdrawal and reward totals, and a
 * list of invite tasks. Every field is mutable and starts as null or 0, so an unset number reads
 * as 0, not as missing.
 */
package com.garnevik.weiju.shi.jie.bean

import java.io.Serializable

class MyInviteData : Serializable {
    /**
     * This field is private with hand-written accessors. Java callers still see getInviteCode and
     * setInviteCode, as they would for a plain var.
     */
    private var inviteCode: String? = null
    fun getInviteCode(): String? {
        return inviteCode
    }

    fun setInviteCode(inviteCode: String?) {
        this.inviteCode = inviteCode
    }

    var userInviteLevel:Int = 0
    var inviteUserId: String? = null
    var inviteUserNickName:String? = null
    var inviteUserHeadImgUrl:String? = null
    var currentOneCommissionRatio = 0
    var zeroLevelOneCommissionRatio = 0
    var oneLevelOneCommissionRatio = 0
    var twoLevelOneCommissionRatio = 0
    var promoteOneNeedInviteNum = 0
    var promoteTwoNeedInviteNum = 0
    var inviteNum:Int = 0
    var totalWithdrawalTimes:Int = 0
    var nextLevelDayWithdrawalTimes:Int = 0
    var totalInviteCoin:Int = 0
    var totalTaskRmb:Int = 0

    private var inviteTaskList: List<InviteTaskListBean>? = null
    fun getInviteTaskList(): List<InviteTaskListBean>? {
        return inviteTaskList
    }

    fun setInviteTaskList(inviteTaskList: List<InviteTaskListBean>?) {
        this.inviteTaskList = inviteTaskList
    }

    /**
     * This class must stay Serializable. Otherwise, serializing MyInviteData with a non-empty task
     * list throws NotSerializableException.
     */
    class InviteTaskListBean : Serializable {
        var name: String? = null
        var taskDesc: String? = null
        var rewardAccountType: String? = null
        var reward:Int = 0
    }
}
