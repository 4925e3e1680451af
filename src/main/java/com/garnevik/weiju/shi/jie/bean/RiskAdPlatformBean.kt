/*
 * A data class holding an fid, an integer ad platform, a limit count and a Long limit end time.
 */
package com.garnevik.weiju.shi.jie.bean

data class RiskAdPlatformBean (var fid:String,var adPlatform:Int,var limitCnt:Int,var limitEndTime:Long)
