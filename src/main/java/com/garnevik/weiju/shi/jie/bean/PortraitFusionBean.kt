/*
 * A mutable holder for two Base64 strings, a template and an image, both null by default.
 */
package com.garnevik.weiju.shi.jie.bean

/**
 * 头像融合
 */
class PortraitFusionBean {
    var templateBase64: String? = null
    var imageBase64: String? = null
}
