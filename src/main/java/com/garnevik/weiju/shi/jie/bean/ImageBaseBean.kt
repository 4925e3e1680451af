package com.garnevik.weiju.shi.jie.bean

/**
 * 图片base64接口返回
 */
class ImageBaseBean {
    /**
     * 图片base64
     */
    var imageBase64: String? = null
}
