/*
 * Holds one Int config value, which the constructor requires with no default.
 */
package com.garnevik.weiju.shi.jie.bean

data class Getbyconfigkey(
    var configValue: Int,
)
