package com.seldemex.luck.ext

import android.app.Activity
import com.seldemex.luck.listener.JPResultCallBack

/**
 * showAdvertisement for callers passing the activity as an argument.
 */
fun showAdvertisement(activity: Activity, isGoAttribution: Boolean, block: (String) -> Unit, callBack: JPResultCallBack?) {
    activity.showAdvertisement(isGoAttribution, block, callBack)
}
