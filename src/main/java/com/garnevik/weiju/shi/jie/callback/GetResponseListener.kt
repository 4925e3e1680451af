package com.garnevik.weiju.shi.jie.callback

/** Result of a plain text request: the body, or an error message. */
interface GetResponseListener {
    fun getResponse(data: String)

    fun getError(data: String)
}
