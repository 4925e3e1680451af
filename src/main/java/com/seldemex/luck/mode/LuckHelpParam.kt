package com.seldemex.luck.mode

import android.content.Context

/**
 * What LuckHelper.init is given for the ad backend.
 */
class LuckHelpParam(val context: Context, val appId: String?, val secret: String?, val debug: Boolean)
