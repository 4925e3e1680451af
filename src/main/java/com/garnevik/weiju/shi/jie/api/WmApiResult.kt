/*
 * Envelope with nullable data; apiData returns it only for code 200, which can still be null, and
 * throws WmApiException otherwise.
 */
package com.garnevik.weiju.shi.jie.api

data class WmApiResult<T>(
    val code: Int,
    val message: String,
    var data: T?) {

    fun apiData(): T? {
        when (code) {
            200 -> return data
            else -> throw WmApiException(code, message)
        }

    }
}
