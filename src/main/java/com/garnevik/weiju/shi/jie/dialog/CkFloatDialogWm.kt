package com.garnevik.weiju.shi.jie.dialog

import android.app.Dialog
import android.content.Context

/**
 * 悬浮窗权限提示框。Only its isShowing is read (MainActivity.onResume); nothing opens it yet.
 */
class CkFloatDialogWm(context: Context) : Dialog(context)
