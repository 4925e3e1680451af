/*
 * Ad wrapper whose load and show hooks do nothing; recycling only defers to the base class.
 */
package com.elnoto.luck.ads.standard

import android.app.Activity

import com.seldemex.luck.listener.JPBaseParams

class YTOBanner(activity: Activity):JPBaseParams(activity){
    override fun onLoad() {

    }

    override fun onShow() {

    }

    override fun onRecycle() {
        super.onRecycle()
    }
}
