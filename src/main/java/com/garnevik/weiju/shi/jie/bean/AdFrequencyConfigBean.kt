/*
 * Serializable ad-frequency settings where every field has a default, so AdFrequencyConfigBean()
 * yields a full preset.
 */
package com.garnevik.weiju.shi.jie.bean

import java.io.Serializable

data class AdFrequencyConfigBean(
    var openAppKpCnt: Int = 5, // 开屏广告展示次数
    var taskSwitchKpRate: Int = 50,//切换任务时展示开屏广告的概率

    var cpMinInterval: Int = 10,//插屏广告展示间隔（最小）
    var cpMaxInterval: Int = 100,//插屏广告展示间隔（最大）

    var xxlMinInterval: Int = 10,//信息流广告展示间隔（最小）
    var xxlMaxInterval: Int = 100,//信息流广告展示间隔（最大）

    var bannerMinInterval: Int = 10,//Banner广告展示间隔（最小）
    var bannerMaxInterval: Int = 100,//Banner广告展示间隔（最大）
) : Serializable
