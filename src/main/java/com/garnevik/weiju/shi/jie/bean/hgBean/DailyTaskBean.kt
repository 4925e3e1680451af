/*
 * Groups daily-task counts, award values and price strings into one data class.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

/**
 * Only the last four counters are var, so they can change in place; the other seventeen fields are
 * fixed once built.
 */
data class DailyTaskBean(
    val firstAward: Int,
    val dailyAward: Long,
    val cyclePayProductPrice: String,
    val defaultProductPrice: String,
    val openPayBack: Boolean,
    val payBackShow: Boolean,
    val payBackProductCode: String,
    val movieViewNumber: Int,
    val requireMovieViewNumber: Int,
    val movieViewAward: Long,
    val movieUnlockNumber: Int,
    val requireMovieUnlockNumber: Int,
    val movieUnlockAward: Int,
    val boxUnlockNumber: Int,
    val boxUnlockAward: Long,
    val requireBoxUnlockNumber: Int,
    val boxAllUnlockAward: Long,
    var maxAdVideoNumber: Int,
    var adVideoNumber: Int,
    var videoNumber: Int,
    var notReceivedMedalCount: Int
)
