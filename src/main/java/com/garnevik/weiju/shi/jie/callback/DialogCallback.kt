package com.garnevik.weiju.shi.jie.callback

/** Result of an input dialog: the submitted [code], or the dialog closed. */
interface DialogCallback {
    fun submit(code: String)

    fun dismiss()
}
