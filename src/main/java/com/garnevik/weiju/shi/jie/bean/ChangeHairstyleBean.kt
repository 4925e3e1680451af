package com.garnevik.weiju.shi.jie.bean

/**
 * 换发型接口返回
 */
class ChangeHairstyleBean {
    /**
     * 发型类型
     */
    var hairType: String? = null

    /**
     * 图片base64
     */
    var imageBase64: String? = null
}
