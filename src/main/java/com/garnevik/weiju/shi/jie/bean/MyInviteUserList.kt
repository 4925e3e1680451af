/*
 * A Serializable page of invited friends. Its paging counters current, size, total and pages are
 * private vals that start at 0 and are read through getters. records holds the friend entries.
 */
package com.garnevik.weiju.shi.jie.bean

import java.io.Serializable

class MyInviteUserList :Serializable {
    private val current = 0
    private val size = 0
    private val total = 0
    private val pages = 0
    val records: List<RecordsBean>? = null

    fun getCurrent(): Int {
        return current
    }

    fun getSize(): Int {
        return size
    }

    fun getTotal(): Int {
        return total
    }

    fun getPages(): Int {
        return pages
    }

    /**
     * This class must stay Serializable so that the enclosing list can be serialized.
     */
    class RecordsBean() : Serializable {
        val friendUserId: Long = 0
        val headImgUrl: String? = null
        val nickName: String? = null
        val inviteTime: String? = null
    }
}
