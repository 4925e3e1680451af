/*
 * A frame layout that caps its measured height at a configurable maximum and clips drawing to a
 * rounded rectangle. The maximum and the corner radius default to 100 dp and 8 dp, and XML
 * attributes can override both. onMeasure lets the superclass measure the children first and then
 * clamps only this view's height. onDraw builds the rounded path from the final width and height.
 */
package com.dorritix.mybddui.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.dorritix.customui.tool.dp
import com.dorritix.mybddui.R
import com.dorritix.mybddui.ui.tool.BddUILog

import kotlin.math.min

class MaxHeightFrameLayout : FrameLayout {

    private var maxHeight: Int


    private var radius: Float

    constructor(context: Context) : this(context, null)
    /**
     * Only this constructor reads attributes; the one-argument form delegates here with null
     * attributes, so the defaults stay.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.maxHeight = 100.dp(this)
        this.radius = 8.dp(this).toFloat()

        val obtainStyledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.MaxHeightFrameLayout
        )
        maxHeight =
            obtainStyledAttributes.getDimensionPixelSize(
                R.styleable.MaxHeightFrameLayout_bddMaxHeightFrameLayoutMaxHeight,
                maxHeight
            )

        radius =
            obtainStyledAttributes.getDimension(
                R.styleable.MaxHeightFrameLayout_bddMaxHeightFrameLayoutRadius,
                radius
            )

        // The typed array is recycled once both values have been read from it.
        obtainStyledAttributes.recycle()

        setBackgroundColor(Color.TRANSPARENT)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured with the original spec, so they are not told about the cap; only
        // this view's own height is clamped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heiMode = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHei = MeasureSpec.getSize(heightMeasureSpec)

        // Example with maxHeight 300 px: AT_MOST 500 with children measuring 420 gives 300, and
        // EXACTLY 200 gives 200. Any other mode gives 0.
        var hei = when (heiMode) {
            MeasureSpec.UNSPECIFIED, MeasureSpec.AT_MOST -> {
                BddUILog.d("onMeasure: mode1: sizeHei:$sizeHei,measuredHeight:$measuredHeight")
                min(measuredHeight, maxHeight)
            }

            MeasureSpec.EXACTLY -> {
                BddUILog.d("onMeasure: mode2-EXACTLY: sizeHei:$sizeHei")

                min(sizeHei, maxHeight)
            }
            else -> {
                0
            }
        }

        BddUILog.d("onMeasure: mode3-EXACTLY: hei:$hei")

        // The width is taken from the spec size as given, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), hei)

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        var path = Path()
        // The rectangle spans the current size, so the clip follows the latest layout.
        path.addRoundRect(
            RectF(0F, 0F, width.toFloat(), height.toFloat()),
            radius,
            radius,
            Path.Direction.CW
        )

        canvas!!.clipPath(path)

        super.onDraw(canvas)

    }


}
