/*
 * Serializable wrapper around one boolean result, false until set.
 */
package com.garnevik.weiju.shi.jie.bean

import java.io.Serializable

class CheckBean : Serializable {
    var data: Boolean = false
}
