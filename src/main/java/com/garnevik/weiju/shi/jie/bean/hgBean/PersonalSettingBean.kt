/*
 * Holds one settings row's type, icon, name, right-side style text and QQ number as immutable
 * values.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

import android.graphics.drawable.Drawable

data class PersonalSettingBean(
    val itemType: Int,
    val iconDrawable: Drawable,
    val settingName: String,
    val rightUIStyle: String,
    val QQNumber: String
)
