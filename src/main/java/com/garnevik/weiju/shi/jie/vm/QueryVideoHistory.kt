package com.garnevik.weiju.shi.jie.vm

import com.blankj.utilcode.util.LogUtils
import com.garnevik.weiju.shi.jie.app.CkMyApplication

// Logs the two most recent home-page history records.
suspend fun queryVideoHistory() {
    // Throws if CONTEXT is not a CkMyApplication; a null db or dao means nothing is logged.
    val db = (CkMyApplication.CONTEXT as CkMyApplication).db
    val dao = db?.dao()
    val list = dao?.queryHomehistory(2)
    list?.forEach {
        LogUtils.e("查询首页倒序两条：$it")
    }
}
