/*
 * Response envelope for the user endpoints. apiData returns data only for code 200 and throws
 * WmApiException otherwise. On 501 it first opens SplashActivity and then still throws. The
 * success flag is never consulted.
 */
package com.garnevik.weiju.shi.jie.api

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity

data class HgApiResult<out T>(
    val code: Int,
    val data: T,
    val message: String,
    val success: Boolean
) {
    fun apiData():T{
        when(code){
            200-> return data
            501-> {
                ActivityUtils.startActivity(Intent(CkMyApplication.CONTEXT, SplashActivity::class.java))
                throw WmApiException(code,message)
            }
            else->throw WmApiException(code,message)
        }
    }
}
