/*
 * Serializable holder of two coin counts, both starting at zero.
 */
package com.garnevik.weiju.shi.jie.bean

import java.io.Serializable

class AboutReward : Serializable {
    //金币数
    var rewardVideoAdCoin = 0

    var subsidyCoin = 0

}
