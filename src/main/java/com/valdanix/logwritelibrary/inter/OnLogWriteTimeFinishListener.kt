package com.valdanix.logwritelibrary.inter

import com.valdanix.logwritelibrary.model.TagLogModel

/**
 * Called on the main thread when the timed run set by LogWriteManager.Builder.setDuration ends,
 * with the text file the rows were written to and the rows themselves.
 */
interface OnLogWriteTimeFinishListener {
    fun onLogWriteTimeFinish(txtPath: String, list: List<TagLogModel>)
}
