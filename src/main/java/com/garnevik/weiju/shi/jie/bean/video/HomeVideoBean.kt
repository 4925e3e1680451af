package com.garnevik.weiju.shi.jie.bean.video

import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of a drama list: a group of dramas (data) or an ad slot (isShowAdvert), by itemType.
 */
class HomeVideoBean(override val itemType: Int) : MultiItemEntity {
    var data: MutableList<DJXDrama>? = mutableListOf()
    var showAdvert: Boolean = false
    var isShowAdvert: Boolean
        @JvmName("getIsShowAdvert") get() = showAdvert
        @JvmName("setIsShowAdvert") set(value) { showAdvert = value }
}
