/*
 * Runtime exception that carries the server's code and message; both envelopes throw it for
 * non-200 codes.
 */
package com.garnevik.weiju.shi.jie.api

class WmApiException(var code: Int, override var message: String) : RuntimeException() {
}
