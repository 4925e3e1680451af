/*
 * Holds balance and binding fields with 0 or false defaults. Because of vals and private setters,
 * outside code can change only yzhSignStatus.
 */
package com.garnevik.weiju.shi.jie.bean

class InviteMoney {
    val userId: Long = 0
    val coin = 0
    val cashCoin = 0
    val totalCoin = 0
    val cashCoinRmb: String? = null
    val totalCoinRmb: String? = null
    var isBindWx = false
        private set
    val hfbfAuth = 0
    var isBindZfb = false
        private set
    var yzhSignStatus = 0
}
