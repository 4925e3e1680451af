/*
 * Holds one integer, ipuLimit, which defaults to 0.
 */
package com.garnevik.weiju.shi.jie.bean

class ReportBean {
    var ipuLimit = 0
}
