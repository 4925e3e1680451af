/*
 * Holds one user's account snapshot: coin, cash and total balances with their RMB amounts, WeChat
 * and Zfb binding flags, nick and pic, third-party accounts and ad-reward withdrawal data.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

/**
 * Only otherAccounts, the five reward fields and hfbfAuth lack defaults, so every construction
 * must pass them, null where allowed; coinRMB is a String.
 */
data class UserAccountBean(
    val coin: Int = 0,
    val coinRMB: String = "",
    val cashCoin: Int = 0,
    val cashCoinRmb: Float = 0f,
    val totalCoin: Int = 0,
    val totalCoinRmb: Float = 0f,

    //是否绑定微信
    var bindWx: Boolean = false,
    var isBindZfb: Boolean = false,
    var yzhSignStatus: Int = 0,

    var nick: String = "",
    var pic: String = "",

    //第三方账号
    var otherAccounts: MutableList<OtherAccounts>,

    // 是否拥有看广告活动收益奖励提现权限，false 无，true 有
    var rewardWithdrawal: Boolean?,
    // 广告活动收益提现类型
    var rewardWithdrawalCode: Int?,
    // 广告活动收益累计提现金额，元
    var rewardWithdrawalAmount: Float?,
    // 广告活动收益累计提现次数
    var rewardWithdrawalCnt: Int?,
    // 广告活动收益已使用提现次数
    var rewardWithdrawalUseCnt: Int?,
    // 花呗风控认证状态
    var hfbfAuth: Int?
)
