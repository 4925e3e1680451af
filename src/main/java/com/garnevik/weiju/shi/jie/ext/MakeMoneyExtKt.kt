/*
 * Styles reward titles and message text with spans, and runs a reward-doubling dialog that can be
 * shown repeatedly. The three title helpers append left, price and right and give each part its
 * own TextAppearanceSpan, sized in dp converted to pixels. showDoubleGetDialog keeps its running
 * total, press count and current dialog in top-level variables shared by every call, so totals add
 * up across calls until the close button resets them.
 */
@file:JvmName("MakeMoneyExtKt")

package com.garnevik.weiju.shi.jie.ext

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.hgBean.ShowBoxGuideHightMessageEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.ShowGuideHightMessageEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.ShowLoginTaskGuideHightMessageEvent
import com.garnevik.weiju.shi.jie.ui.web.WmWebHelper
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.widget.MoneyDoubleDialog
import org.greenrobot.eventbus.EventBus

/**
 * Counts doubling-button presses since the last close; it is passed to each new dialog and reset
 * to 0 on close.
 */
var doubleCount = 0
/**
 * Money summed over calls since the last close, so calls with 100 and then 50 display 150.
 */
var getMoneyCount = 0
/**
 * Holds the latest dialog; the button listeners dismiss through this variable, so they close
 * whichever dialog it holds at tap time.
 */
var mDoubleDialog: MoneyDoubleDialog? = null

/**
 * 格式化文本，并把其中的提现金额标成白色
 */
fun addNumColor(context: Context, actualText: String, textView: TextView, userName: String, withdrawAmount: String) {
    // userName and withdrawAmount are the first and second format arguments. Only the first match
    // of withdrawAmount is colored: "%s 提现 %s元" with "ab" and "5" gives "ab 提现 5元", span 6 to 7.
    // If the amount also appears earlier, for example in the name, that earlier match is colored
    // instead; a missing amount gives start -1 and setSpan throws.
    val text = String.format(actualText, userName, withdrawAmount)
    val start = text.indexOf(withdrawAmount)
    val end = start + withdrawAmount.length
    val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.white, null))
    val builder = SpannableStringBuilder(text)
    builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    textView.text = builder
}

/**
 * Returns the builder itself. left is 20dp bold, price is 30dp bold in color_fd555b, and right is
 * 20dp normal, so "得", "0.3" and "元" give spans 0–1, 1–4 and 4–5.
 */
fun priceTitleSpan(context: Context, left: String, price: String, right: String) = SpannableStringBuilder().apply {
    append(left)
    append(price)
    append(right)
    // TextAppearanceSpan takes pixels, and toInt truncates; 20dp at density 2.75 is 55px.
    val fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics)
    setSpan(
        TextAppearanceSpan(null, Typeface.BOLD, fontSize.toInt(), ColorStateList.valueOf(context.resources.getColor(R.color.color_fff0c4)), null),
        0, left.length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    val fontSize1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics)
    setSpan(
        TextAppearanceSpan(null, Typeface.BOLD, fontSize1.toInt(), ColorStateList.valueOf(context.resources.getColor(R.color.color_fd555b)), null),
        left.length, left.length + price.length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // length - right.length equals left.length + price.length, so the spans meet without gaps.
    setSpan(
        TextAppearanceSpan(null, Typeface.NORMAL, fontSize.toInt(), ColorStateList.valueOf(context.resources.getColor(R.color.color_fff0c4)), null),
        length - right.length,
        length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}


/**
 * Uses the same layout as priceTitleSpan, but every part is 15dp normal weight, with price in
 * color_fd555b and the rest in color_666666.
 */
fun priceDoubleTitleSpan(context: Context, left: String, price: String, right: String) =
    SpannableStringBuilder().apply {
        append(left)
        append(price)
        append(right)
        val fontSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f, context.resources.displayMetrics
        )
        setSpan(
            TextAppearanceSpan(
                null,
                Typeface.NORMAL,
                fontSize.toInt(),
                ColorStateList.valueOf(context.resources.getColor(R.color.color_666666)),
                null
            ),
            0,
            left.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val fontSize1 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f, context.resources.displayMetrics
        )
        setSpan(
            TextAppearanceSpan(
                null,
                Typeface.NORMAL,
                fontSize1.toInt(),
                ColorStateList.valueOf(context.resources.getColor(R.color.color_fd555b)),
                null
            ),
            left.length, left.length + price.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            TextAppearanceSpan(
                null,
                Typeface.NORMAL,
                fontSize.toInt(),
                ColorStateList.valueOf(context.resources.getColor(R.color.color_666666)),
                null
            ),
            length - right.length,
            length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

/**
 * Uses one 21dp size for all parts; left and price are bold, and right is normal.
 */
fun alertTitleSpan(context: Context, left: String, price: String, right: String) = SpannableStringBuilder().apply {
    append(left)
    append(price)
    append(right)
    val fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21f, context.resources.displayMetrics)
    setSpan(
        TextAppearanceSpan(
            null, Typeface.BOLD,

            fontSize.toInt(), ColorStateList.valueOf(context.resources.getColor(R.color.color_fff0c4)), null
        ),
        0,
        left.length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setSpan(
        TextAppearanceSpan(
            null,
            Typeface.BOLD, fontSize.toInt(), ColorStateList.valueOf(context.resources.getColor(R.color.color_fd555b)), null
        ),
        left.length, left.length + price.length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setSpan(
        TextAppearanceSpan(
            null,
            Typeface.NORMAL, fontSize.toInt(), ColorStateList.valueOf(context.resources.getColor(R.color.color_fff0c4)), null
        ),
        length - right.length,
        length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/**
 * Each call adds money to the total and shows a new non-cancelable dialog. The know button
 * dismisses, counts a press and runs block. The close button runs refreshBlock, resets both
 * counters, dismisses and may post a guide event.
 */
fun showDoubleGetDialog(
    context: Context,
    activity: Activity,
    money: Int,
    isHome: Boolean = false,
    isShowXV: Boolean? = true,
    block: () -> Unit,
    refreshBlock: () -> Unit = {}
) {
    Log.e("yk", "测试--------showDoubleGetDialog        $doubleCount")
    getMoneyCount += money
    mDoubleDialog = MoneyDoubleDialog.Builder(context, activity)
        .setDoubleCount(doubleCount)
        .setIshome(isHome)
        .setMoneyText(getMoneyCount)
        .setKnowButton {
            // Returns early when ClickUtil.isFastClick() is true, so that tap neither counts a
            // press nor runs block.
            if (ClickUtil.isFastClick()) {
                return@setKnowButton
            }
            mDoubleDialog?.dismiss()
            // The press is counted before block runs, so a dialog shown from block already sees
            // the new count.
            doubleCount++
            block.invoke()
        }
        .setCloseListener {
            refreshBlock.invoke()
            if (isShowXV == true) {
            }
            doubleCount = 0
            getMoneyCount = 0
            mDoubleDialog?.dismiss()
            // A show_guide_TEMP value of 8 posts the login-task guide event, 6 posts the box guide
            // event, and any other value posts nothing.
            if (sp.getInt("show_guide_TEMP") == 8) {
                EventBus.getDefault().post(ShowLoginTaskGuideHightMessageEvent())
            } else if (sp.getInt("show_guide_TEMP") == 6) {
                EventBus.getDefault().post(ShowBoxGuideHightMessageEvent())
            }
        }.create()
    // With back press and outside taps turned off, the counters reset only through the close
    // button.
    mDoubleDialog?.setCanceledOnTouchOutside(false)
    mDoubleDialog?.setCancelable(false)
    if (!mDoubleDialog!!.isShowing) {
        mDoubleDialog!!.show()
        // A show_guide_TEMP value of 5 posts ShowGuideHightMessageEvent right after the dialog
        // appears.
        if (sp.getInt("show_guide_TEMP") == 5) {
            EventBus.getDefault().post(ShowGuideHightMessageEvent())
        }
    }
    mDoubleDialog!!.setOnDismissListener {

    }
}

fun setUserVipServiceText(context: Context, text: String, textView: TextView) {
    val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f54191))
    val builder = SpannableStringBuilder(text)
    // Characters 6 up to 14 get the color and the link, so text needs at least 14 characters or
    // setSpan throws.
    builder.setSpan(span, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Opens the member service agreement page through WmWebHelper with the title 会员服务协议.
            WmWebHelper.showWeb(context, "https://h5.vendor.example/protocol-config/hgdj/66e0527cbd87491c819043aa22cb7241.html", "会员服务协议")
        }

        // Left empty, so the default link styling, underline and link color, is not applied.
        override fun updateDrawState(ds: TextPaint) {
            //不调用super，不绘制下划线
        }
    }
    builder.setSpan(clickableSpan, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = builder
    // Without LinkMovementMethod, taps never reach the ClickableSpan.
    textView.movementMethod = LinkMovementMethod.getInstance()
}
