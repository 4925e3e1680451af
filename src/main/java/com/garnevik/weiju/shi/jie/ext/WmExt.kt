@file:JvmName("WmExtKt")

package com.garnevik.weiju.shi.jie.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** App-wide preferences: blankj's default SPUtils store. */
val sp: SPUtils
    get() = SPUtils.getInstance()

/** Coins per yuan (the lowest withdrawal tier divides by 10000). */
private const val COINS_PER_YUAN = 10000.0

private const val CLICK_INTERVAL = 500L

/** False while the view was clicked less than [CLICK_INTERVAL] ms ago; records this click otherwise. */
fun View.clickEnable(): Boolean {
    val now = System.currentTimeMillis()
    val last = getTag(R.id.tag_last_click_time) as? Long ?: 0L
    if (now - last < CLICK_INTERVAL) return false
    setTag(R.id.tag_last_click_time, now)
    return true
}

/** Click listener that drops repeated taps and hands the typed view to [block]. */
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener {
        if (clickEnable()) {
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

/** Click listener that ignores taps within [interval] ms of the last handled one. */
fun View.singleClickListener(interval: Long, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}

fun String.stringFormat(vararg args: Any?): String = String.format(this, *args)

@JvmName("stringFormatOf")
fun stringFormat(format: String, vararg args: Any?): String = String.format(format, *args)

fun Float.twoDecimal(): String = String.format(Locale.US, "%.2f", this)

@JvmName("twoDecimalOf")
fun twoDecimal(value: Float): String = value.twoDecimal()

/** Coins as yuan text with two decimals. */
fun getMoneyDouble(coin: Double): String = String.format(Locale.US, "%.2f", coin / COINS_PER_YUAN)

fun getMoneyDouble(coin: Int): String = getMoneyDouble(coin.toDouble())

@JvmName("getMoneyDoubleOf")
fun Int.getMoneyDouble(): String = getMoneyDouble(this.toDouble())

fun setControlShow(show: Boolean, view: View) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}

@JvmName("setControlShowOf")
fun Boolean.setControlShow(view: View) = setControlShow(this, view)

fun getAppTheme(): Int = R.style.AppTheme

fun userIsVip(): Boolean = sp.getBoolean(WmConstans.IS_VIP)

/** Countdown text HH:mm:ss for [millis] (negative counts as 0). */
fun formatTime(millis: Long): String {
    val total = if (millis > 0) millis / 1000 else 0
    return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
}

/** A server time (epoch millis as text, or "yyyy-MM-dd HH:mm:ss") as its date "yyyy-MM-dd". */
fun String.formatTime(): String {
    val millis = toLongOrNull() ?: return substringBefore(' ')
    return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
}

/** Millis left until [unlockTime] (epoch millis); 0 once it has passed. */
fun leftCountTime(unlockTime: Long): Long = (unlockTime - System.currentTimeMillis()).coerceAtLeast(0L)

/** Hands the Alipay payment link/scheme to the system. */
fun alipayScheme(activity: Activity, payData: String) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payData)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        ToastUtils.showShort("请先安装支付宝")
    }
}

/** [whole] (filled with [part] where it has "%s") with [part] coloured. */
fun setSpannerStringColor(context: Context, part: String, whole: String, @ColorRes color: Int): CharSequence {
    val text = if (whole.contains("%s")) String.format(whole, part) else whole
    val span = SpannableString(text)
    val start = text.indexOf(part)
    if (start >= 0) {
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, start + part.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return span
}

/** Text size [inner] sp on [start, end) and [outer] sp on the rest. */
fun String.setSpannerStringSize(start: Int, end: Int, inner: Int, outer: Int): CharSequence {
    val span = SpannableString(this)
    if (start > 0) span.setSpan(AbsoluteSizeSpan(outer, true), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    span.setSpan(AbsoluteSizeSpan(inner, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (end < length) span.setSpan(AbsoluteSizeSpan(outer, true), end, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}

/** Starts the WeChat OAuth login (the code comes back to the WeChat entry activity). */
fun bindWx(context: Context) {
    val api = WXAPIFactory.createWXAPI(context, WmConstans.WX_APPID, true)
    api.registerApp(WmConstans.WX_APPID)
    if (!api.isWXAppInstalled) {
        Toast.makeText(context, context.getString(R.string.no_wx_client), Toast.LENGTH_SHORT).show()
        return
    }
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    req.state = "wx_login_step"
    api.sendReq(req)
}

@JvmName("bindWxOf")
fun Context.bindWx() = bindWx(this)
