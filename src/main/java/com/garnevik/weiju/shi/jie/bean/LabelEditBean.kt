/*
 * A mutable holder for a Base64 image string and a serviceChoice string, both null by default.
 */
package com.garnevik.weiju.shi.jie.bean

class LabelEditBean {
    var imageBase64: String? = null
    var serviceChoice: String? = null
}
