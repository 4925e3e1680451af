package com.garnevik.weiju.shi.jie.util

import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Runs a server call; anything it throws (no network, HTTP error, unreadable body) becomes an Error, except cancellation, which is rethrown.
 */
suspend fun <T> safeApiCall(call: suspend () -> WmResultData<T>): WmResultData<T> {
    return try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        WmResultData.Error(IOException(e.message, e))
    }
}
