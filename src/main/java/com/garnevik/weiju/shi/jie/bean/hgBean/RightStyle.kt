/*
 * Groups compile-time String labels and Int type codes in one singleton object, and const val
 * inlines each value where it is used.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

object RightStyle {

    const val CONTACT_CUSTOM_SERVER = "我的客服"
    const val APP_VERSION = "版本信息"
    const val VERSION_TEXT = "version"
    const val USER_PROTOCOL = "用户协议"
    const val PRIVACY_PROTOCOL = "隐私政策"
    const val RIGHT_ARROW = "right_arrow"

    /**
     * The four Int codes are distinct, so a when on one of these codes matches one branch.
     */
    const val HELP_CONTACT_QQ=2001
    const val PRIVACY_TYPE =2002
    const val USER_PROTOCOL_TYPE =2003
    const val APP_VERSION_TYPE =2004
}
