/*
 * Holds the app's shared constants in one singleton: mostly String constants whose values serve as
 * lookup names, a few Int codes, four server URLs, and a set of mutable flags and counters. The
 * const vals are inlined at each use, while the vars live on the single WmConstans instance and
 * are shared by every caller in the process. The vars start from their initializers each time the
 * process starts, and nothing here saves them, so run-time changes are lost on restart.
 */
package com.garnevik.weiju.shi.jie.ext

import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.bean.AdFrequencyConfigBean

/**
 * As a Kotlin object it is created once, on first access, so the vars that read BuildConfig take
 * their values then and are not re-read afterwards.
 */
object WmConstans {
    //应用来源
    const val APP_SOURCE = "gxjh_wjsj"
    const val APPID = "YOUR_APP_ID"
    const val APP_PACKAGE_NAME = "com.yx.cloudclear"
    //视频剧集
    const val PAYMODEL = "payModel"
    //会员界面显示
    const val NONE_OPTION = "none_option"
    //开启三级分销日志
    const val THREE_LOG_URL = 4

    //wx登录成功入口
    const val WX_ENTRY_ACTIVITY = "wx_entry_activity"

    //上次存储时间
    const val PRE = "pre"

    //用户ID
    const val USER_ID = "userId"

    //视频播放手势亮度和声音
    const val VIDEOPlAYDEBLOCKING = "video_play_deblocking"

    //视频播放手势 传来的数据Map
    const val VIDEOPlAYDEBLOCKINGMAP = "video_play_deblocking_map"

    //视频免费播放/下一集播放的广告位置
    const val VIDEOFREEPLAYADINDEX = "video_freePlayAdIndex"
    const val VIDEONEXTPLAYADINDEX = "video_nextPlayAdIndex"

    //系统更新广告时间
    const val AD_Time = "adtime"

    //获取系统更新时间
    const val TIME_MONITORING = "time_monitoring"

    //已使用天数
    const val USEDAYS = "useDays"

    //打开0次广告
    const val AdType1_SP = "AdType1"

    //打开1次广告
    const val AdType2_SP = "AdType2"

    //打开2次广告
    const val AdType3_SP = "AdType3"

    //打开3次广告
    const val AdType4_SP = "AdType4"

    //打开5次广告
    const val AdType5_SP = "AdType5"
    const val IS_INIT_DST = "is_init_dst"
    /**
     * The stored text is is_init_thirdsdk, not the spelling in the constant name, so search by the
     * value when tracing where it is read or written.
     */
    const val IS_INIT_THREDSDK = "is_init_thirdsdk"
    //推送友盟内容
    const val MOB_PUSH_DEMO_INTENT = "intent"

    //是否是第一次启动应用
    const val IS_FIRST_LAUNCHER = "IS_FIRST_LAUNCHER"

    //用户协议
    const val AGREEMENT_USER = "user_agreement"

    //隐私协议
    const val AGREEMENT_PRIVACY = "privacy_agreement"

    //已收集信息列表
    const val AGREEMENT_DETAILED_LIST = "detailed_list_agreement"

    //第三方共享信息列表
    const val AGREEMENT_SDK_LIST = "sdk_list_agreement"

    //Intent 进入 失败 成功
    const val TYPE = "type"

    //登录成功后Fragment回跳
    const val FROM_STATU = "from_statu"
    /**
     * FROM_STATU and STATU hold different strings, so a value written under one is not found under
     * the other.
     */
    const val STATU = "statu"

    //图片路径
    const val IMG_PATH = "img_path"

    //手机云控IP
    const val ED_STORE = "http://203.0.113.7:7005/"
    /**
     * These three URLs share ED_STORE's host and port and differ only by path, so moving the
     * server means changing all four.
     */
    const val ED_HISTORY = "http://203.0.113.7:7005/points-history"
    const val ED_INVITE = "http://203.0.113.7:7005/invite-info"
    const val GL = "http://203.0.113.7:7005/e-guide"

    const val BAIDU_TOKEN = "baidu_token"
    /**
     * The constant name and its text differ (IS_SHOW versus isShortcutCreated), so trace it by the
     * text.
     */
    const val IS_SHOW = "isShortcutCreated"
    const val USER_ACCOUNT = "user_account"

    const val USER_BIND_ACCOUNT = "user_bind_account"
    const val SHOW_GUIDE_TEMP = "show_guide_TEMP"

    const val WATCH_AD_MAX_NUMBER = "watch_ad_max_number"
    const val WATCH_AD_NUMBER = "watch_ad_number"
    const val FIRST_SPLASH_TIME = "first_splash_time"


    //ECMP——0
    const val ECMP_ZERO = "0"

    //开关后台显示控制
    const val ENABLE_DETAIL_PAGE = "enable_detail_page"
    //用户控制 去掉激励视频
    const val ENABLE_USER_CONTROL = "enable_user_control"

    //我的页面vip按钮左边说明文字信息
    const val VIP_GG = "vip_clear"

    //(数据库)支付后记得保存token，请求任何接口记得调此接口
    const val TOKEN = "token"

    //(数据库)是否有效的token
    const val IS_VALID_TOKEN = "is_valid"

    //是否vip
    const val IS_VIP = "is_vip"

    const val BIND_WX = "bind_wx"


    //新人首次进入显示加速中类
    const val LOCK_FROM = "lock_from"
    const val LOCK_FROM_FINISH = "lock_from_finish"
    const val LOCK_IS_HIDE_LINE = "lock_is_hide_line"
    const val LOCK_IS_INIT_DB = "lock_is_init_db"
    const val LOCK_IS_INIT_FAVITER = "lock_is_init_faviter"
    const val LOCK_PACKAGE_NAME = "lock_package_name"

    const val YUNCLEAR_LOCK = "lock"

    const val PLAY_MUTE = "mute"
    const val PLAY_NETWORK = "network"

    //是否需要封面
    const val NEED_COVER = "need_cover"

    //是否需要进度条
    const val NEED_PROGRESS = "need_progress"

    //当前金币数量
    const val GOLD_NUM = "gold_num"

    //消费上次LOGID
    const val OPPO_ID = "channel_01"

    //在应用中设置角标
    const val BADG = "badg"
    //使用官方
    const val SHOW_TIME = "showTime"
    const val LOAD_AD_COUNT = "load_ad_count"
    /**
     * Mutable in-memory count that starts at 5 on every process start; nothing in this object
     * persists a change to it.
     */
    var freeSet: Int = 5//免费使用的次数
    //影片详情页开关是否开启静音（控制个人中心-产品成分开关）
    const val DETAIL_PAGE_MUTED="detail_page_muted"

    //是否强制关闭手机云控
    const val IS_CLOSE_DEV = "IS_SHOWXV_DEV"

    //显示/返回升级的时间
    const val GD_TIME = "main_gd_time"
    const val GD_BACK_TIME = "main_gd_back_time"

    //静态变量
    var hasTagWallpaper: Boolean = false

    //金币领取时间
    const val GOLD_COIN_TIME = "gold_coin_time"

    //金币画面广告间隔
    const val SPlASHTIME: String = "splash_time"

    //观看视频间隔时间
    const val WATCH_VIDEO: String = "watch_video"

    //是否显示拼多多
    var SHOW_ADVERTISEMENT: Boolean = false
    //新人专享首次点击关闭后两天再弹出来时间
    const val NEW_USER_PREFERENTIAL_LAST_SHOW_TIME: String = "new_user_preferential_last_show_time"
    //新人专享商品code
    const val NEW_MEMBER_CODE: String = "001"
    //免费使用摇一摇
    var SHOW_GAME: Boolean = false
    //免费使用总开关
    var SHOW_WZ: Boolean = true

    //双开总开关
    var hfbfOrCloud: Boolean = BuildConfig.ISCLOUD

    //新人专享是否已购
    const val NEW_MEMBER_HAS_BUY: String = "new_member_has_buy"
    //新人专享已购时价格
    const val NEW_MEMBER_HAS_BUY_PRODUCT_PRICE: String = "new_member_has_buy_product_price"
    //新人专享刚打开时价格
    const val NEW_MEMBER_HAS_BUY_FIRST_PRODUCT_PRICE: String =
        "new_member_has_buy_first_product_price"
    //新人专享支付失败是否需要挽回池显示
    const val NEW_MEMBER_IS_SHOW_BUY_PAY_BACK: String = "new_member_is_buy_pay_back"
    //新人专享支付失败挽回池显示代码位
    const val NEW_MEMBER_PAY_BACK_SHOW: String = "new_member_pay_back_show"
    //新人专享支付失败挽回池商品code
    const val NEW_MEMBER_PAY_BACK_PRODUCTCODE: String = "new_member_pay_back_productCode"
    //视频解锁总方案
    var adFrequencyConfigBean: AdFrequencyConfigBean =
        AdFrequencyConfigBean()
    //显示评论/拼多多
    var SHOW_NEWPEOPLEDIALOG: Boolean = false
    //是否显示插屏广告
    var SHOW_Interstitial: Int = 0
    //是否显示视频免费看
    var SHOW_VIDEO: Boolean = false

    /**
     * Like the other var switches in this object it is read and written in memory only, starting
     * from its initializer, here false.
     */
    var SHOW_SPLASHAD: Boolean = false

    //增加风险数量
    const val RiskLevel: String = "RiskLevel"
    //支付宝
    //支付宝状态
    const val ZFB_STATE: String = "zfb_state"
    //支付宝登录
    const val ZFB_AUTHORIZED: String = "zfb_authorized"
    //存储维修代码
    const val REPORT_RISK: String = "REPORT_RISK"

    //视频是否显示广告
    const val IS_SHOW_VIDEO_ALERT: String = "is_show_video_alert"

    //后台微信登录没取消
    const val WX_CODE_SOURCE: String = "wx_code_source"

    //开屏配置信息
    const val isShowXV: String = "is_show_xv"

    const val appNotifa: String = "Notifa"

    //适配用
    const val WX_APPID: String = "YOUR_WX_APP_ID" //开发者ID

    /**
     * Counter that restarts at 0 with the process; its Int type is inferred from the literal.
     */
    var adCount = 0

    //首页红包入口的轮换目标 (0 = 默认 8) 及其顺序计数的 sp 键
    var Click_id: Int = 0
    /**
     * All three Click_id values start at 0, the default case named in the comment above, while
     * Click_shunxu is a fixed name, not a stored count.
     */
    var Click_id1: Int = 0
    var Click_id2: Int = 0
    const val Click_shunxu: String = "click_shunxu"

    //正式包
    var isRelease: Boolean = !BuildConfig.DEBUG


    const val NOTIFICATION_ACTION_BTN: String = "notification_action_btn"

    const val CLOUD_PUSH_KEY: String = "cloud_push_key"

    const val BUTTON_BIND_TO_CUSTOM_VIEW: String = "button_bind_to_custom_view"

    const val ANNOUNCEMENT_COUNTER: String = "announcement_counter"
    /**
     * Unlike its two neighbours this value has no announcement_ prefix; it is the bare text
     * display_times.
     */
    const val ANNOUNCEMENT_DISPLAY_TIMES: String = "display_times"
    const val ANNOUNCEMENT_VERIFICATION: String = "announcement_verification"

    //激励视频激活类型
    const val AdType1 = 1
    const val AdType2 = 2
    const val AdType3 = 3
    const val AdType4 = 4
    const val AdType5 = 5

    /**
     * Each of these three stores text identical to its constant name, in upper case.
     */
    const val COMPLETE_VIDEO_COUNT: String = "COMPLETE_VIDEO_COUNT"
    const val UNLOCK_VIDEO_COUNT: String = "UNLOCK_VIDEO_COUNT"
    const val WATCH_VIDEO_COUNT: String = "WATCH_VIDEO_COUNT"

}
