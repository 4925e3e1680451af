/*
 * Shows a short toast; does nothing before CoreSDK.app is set or for null or empty text.
 */
package com.solrato.base.jpbuts

import android.widget.Toast
import com.solrato.base.core.CoreSDK

object ToastUtils {
    @JvmStatic
    fun showShort(text: CharSequence?) {
        if (CoreSDK.isInit() && !text.isNullOrEmpty()) Toast.makeText(CoreSDK.app, text, Toast.LENGTH_SHORT).show()
    }
}
