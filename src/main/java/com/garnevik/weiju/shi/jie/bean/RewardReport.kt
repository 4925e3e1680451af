/*
 * A Serializable pair of final coin amounts, one for the reward video ad and one for the subsidy.
 */
package com.garnevik.weiju.shi.jie.bean

import java.io.Serializable

class RewardReport (var rewardVideoAdCoinFinal:Int,var subsidyCoinFinal:Int):Serializable {
}
