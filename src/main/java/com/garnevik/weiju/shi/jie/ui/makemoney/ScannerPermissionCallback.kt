/*
 * Permission callback for saving the fragment's bitmap. A full grant saves the bitmap, and a
 * partial grant requests storage again with code 100. A denial shows a toast saying file-saving
 * permission is needed.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback

internal class ScannerPermissionCallback(
    private val fragment: MakeMoneyFragment
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) fragment.saveBitmap()
        else fragment.initPermission(fragment.storage, 100)
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        ToastUtils.showShort("需要保存文件权限")
    }
}
