/*
 * Holds app-wide constants: a one-minute box timer in milliseconds, integer ids for page boxes,
 * dialog jumps and red-packet states, and string keys, reward-type codes and event names.
 */
package com.garnevik.weiju.shi.jie.ext

object HgConstant {
    //看电视盒子时间 60 * 1000L
    const val BOX_COUNT_TIME: Long = 60000
    const val APP_SOURCE = "hgdj"
    const val TOKEN_FAIL = "501"
    /**
     * Ids 1 to 4, one per page; they must stay distinct for a single Int to tell the pages apart.
     */
    const val HOME_PAGE_BOX = 1
    const val VIDEO_PAGE_BOX = 2
    const val MONEY_PAGE_BOX = 3
    const val SET_PAGE_BOX = 4
    //金币
    const val COINRMB = "coinRMB"
    const val COIN = "coin"
    //dialog界面跳转值
    const val RED_DIALOG = 1
    const val DAILY_TASK_DIALOG = 2
    const val WATCH_TV_DIALOG = 3
    const val DEBLOCK_TV_DIALOG = 4
    const val DEBLOCK_BOX_DIALOG = 5
    const val DAILY = "daily"

    //广告类型
    const val RED_PACKAGE_AD = 0
    /**
     * Ad platform names are plain strings, unlike the Int RED_PACKAGE_AD above.
     */
    const val SIGMOB = "SIGMOB"
    const val TOP_ON = "TOP_ON"
    //上量平台
    const val ADPLATFORM = "adPlatform"
    //红包状态
    const val STATUS_CAN_AWARD = 1
    const val STATUS_BURIAL = 2
    const val STATUS_CAN_NOT_AWARD = 3
    const val STATUS_BOX = "statusBox"

    //时间配置
    const val TRANSID = "transId"
    const val SUBTYPE = "subType"

    //用户类型
    const val ACCOUNT_TYPE = "accountTypes"
    const val PRODUCT_CODE = "productCode"
    const val USER_ACCOUNT_TYPE = "VIP"
    const val MEMBER_PAY_TYPE = "payType"
    const val MEMBER_PAY_TYPE_CODE = "2"

    // 新人礼包
    const val NEW_PERSON_GIFT = "1"
    const val NEW_USER_MEMBER_SHIP_PRODUCTCODE = "001"

    //上报埋点事件
    const val GO_TO_GUIDE_BOX = "go_to_guide_box"
    const val GO_TO_WATCH_TV = "go_to_watch_tv"
    const val CLICK_TASK_BOX = "click_btn_task_box"

    //着陆状态
    const val CHECK_APP = "checkApp"
    const val TOKEN = "token"
    const val LEFT_TIME = "leftTime"

    //金币翻倍 下载 奖励类型
    const val WATCH_GET_MONEY_TYPE = "1111"
    //首页红包奖励类型
    const val WATCH_VIDEO_RED_TYPE = "1113"
    //首页解锁更多宝箱奖励类型
    const val DE_BLOCK_BOX_TYPE = "1013"
    //首页解锁更多红包奖励类型
    const val DE_BLOCK_TYPE = "1012"
    //首页解锁更多广告奖励类型
    const val DE_BLOCK_AD_TYPE = "1014"
    //首页解锁更多广告奖励双倍类型
    const val DE_BLOCK_AD_TYPE_DOUBLE = "1115"
    //首页看视频赚钱广告奖励类型
    const val WATCH_TYPE = "1011"
    //首页解锁红包奖励类型
    const val FLOAT_RED_AWARD_TYPE = "1112"
    //首页左上角视频红包奖励类型
    const val DE_BLOCK_AD_VIDEO2_TYPE = "adVideoRed2"
    //勋章看视频奖励类型
    const val MEDAL_TASK_TYPE = "1117"

    //浮动红包下载进度
    const val RED_AWARD_PROGRESS = "red_award_progress"

    //微信登录及小程序结果 EventBus Code
    const val EVENT_WX_LOGIN_SUCCESS = "event_wx_login_success"
    /**
     * Sharing these strings keeps the sending and receiving sides of an event in step.
     */
    const val EVENT_WX_LOGIN_FAIL = "event_wx_login_fail"
    const val EVENT_WX_MINI_SUCCESS = "event_wx_mini_success"
    //首页奖励组件累计已看激励视频次数
    const val ALREADY_WATCHED_VIDEO_NUMBERS = "1116"
    //广告激励视频rewardType
    const val REWARD_TYPE = "rewardType"
    const val REWARD_VALUE = "value"
    const val ECPM = "ecpm"
}
