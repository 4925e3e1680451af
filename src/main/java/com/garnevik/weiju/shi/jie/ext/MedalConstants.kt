package com.garnevik.weiju.shi.jie.ext

/**
 * Receive states are Int and medal types are String, so the two should not be compared.
 */
object MedalConstants {
    //领取状态
    const val NOT_RECEIVED = 0 //未领取
    const val NOT_CLAIMED = 1 //待领取
    const val CLAIMED = 2 //已领取

    // 勋章类型
    const val MEDAL_TYPE_BREAK = "1"
    const val MEDAL_TYPE_COMBO = "2" //连续
    const val MEDAL_TYPE_TOTAL_VIDEO = "3" //看小视频的累计总次数
    const val MEDAL_TYPE_VIDEO_TIME = "4"
}
