package com.garnevik.weiju.shi.jie.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The withdraw screens' video-progress bar: a rounded track filled to [setProgress] (0..1, animated),
 * with helpers that mark the reached percent labels and node images.
 */
class WithdrawPercentAnimation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE3E3") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF2532") }
    private var progress = 0f

    fun setProgress(value: Float) {
        ValueAnimator.ofFloat(progress, value.coerceIn(0f, 1f)).apply {
            duration = 600
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
        }.start()
    }

    fun setTextStyle(textView: TextView, isEnable: Boolean) {
        textView.setTextColor(Color.parseColor(if (isEnable) "#FF2532" else "#666666"))
    }

    fun setImageViewStyle(imageView: ImageView, enable: Boolean) {
        imageView.isSelected = enable
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, trackPaint)
        canvas.drawRoundRect(0f, 0f, width * progress, height.toFloat(), r, r, fillPaint)
    }
}
