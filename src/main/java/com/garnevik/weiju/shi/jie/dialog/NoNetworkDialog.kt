/*
 * Shows an error message with a retry button. On a retry tap it checks connectivity with
 * isInternetAvailable; when online it calls the registered OnLoadListener and dismisses, and
 * otherwise it shows the same message as a toast and stays open.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.content.Context
import android.widget.TextView
import android.widget.Toast

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.util.RxUtils
import com.garnevik.weiju.shi.jie.util.isInternetAvailable

class NoNetworkDialog constructor(context: Context, val message: String) : CkBaseDialog(context) {

    private var listener: OnLoadListener? = null

    override fun init() {
        findViewById<TextView>(R.id.tv_error).text = message
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_load_again), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (isInternetAvailable()) {
                    // The listener is optional; with none set, the dialog just closes once the
                    // network is back.
                    listener?.request()
                    dismiss()
                } else
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float = 1.0f


    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun getContentViewId(): Int = R.layout.dialog_no_network

    fun setOnLoadListener(listener: OnLoadListener?) {
        this.listener = listener

    }

    /**
     * Because this is a fun interface, a Kotlin lambda can be passed straight to
     * setOnLoadListener.
     */
    fun interface OnLoadListener {
        fun request()
    }
}
