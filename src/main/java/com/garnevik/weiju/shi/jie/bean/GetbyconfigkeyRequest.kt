/*
 * Four required request fields, with the version as an Int and the rest as Strings.
 */
package com.garnevik.weiju.shi.jie.bean

data class GetbyconfigkeyRequest(
    var appSource: String,
    var channel: String,
    var appVersion: Int,
    var configKey: String,
)
