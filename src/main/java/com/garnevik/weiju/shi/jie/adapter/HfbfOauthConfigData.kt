/*
 * Mutable holder for an Int isAuth value and four nullable strings, all of which callers may
 * reassign after construction.
 */
package com.garnevik.weiju.shi.jie.adapter

data class HfbfOauthConfigData(
    var isAuth: Int,
    var hfAppid: String?,
    var ghId: String?,
    var path: String?,
    var query: String?
)
