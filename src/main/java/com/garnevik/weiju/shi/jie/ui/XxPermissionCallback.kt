/*
 * Receives permission results: a grant is only logged, while a denial is logged and its never flag
 * is stored in MmkvUtil under write_external_storage_denied.
 */
package com.garnevik.weiju.shi.jie.ui

import android.util.Log

import com.hjq.permissions.OnPermissionCallback
import com.garnevik.weiju.shi.jie.util.MmkvUtil

class XxPermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        Log.e("####", "onGranted");

    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        Log.e("####", "onDenied");
        MmkvUtil.set("write_external_storage_denied", never)
    }
}
