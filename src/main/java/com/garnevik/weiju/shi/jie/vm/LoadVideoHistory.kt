/*
 * Runs the history query on the IO dispatcher, then logs what it returns, serialized with Gson.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVideoHistory() {
    withContext(Dispatchers.IO) {
        queryVideoHistory()
    }.let { result ->
        Log.e("wey", "done Task : result = ${Gson().toJson(result)}")
    }
}
