// Stand-in for HighlightPro (com.hyy.highlightpro): a guide overlay over the activity that dims
// everything but the highlighted views and shows a tip view beside them.
package com.hyy.highlightpro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.HighlightParameter

class HighlightPro private constructor(private val activity: Activity) {

    enum class RelativeGuide { ABOVE, ALIGN_LEFT, ALIGN_RIGHT, ALIGN_BOTTOM }

    private var parameter: (() -> HighlightParameter)? = null
    private var onViewClick: ((View) -> Unit)? = null
    private var onTipViewClick: ((View) -> Unit)? = null
    private var interceptBack = false

    /**
     * Each call replaces the stored block, so this stub shows only the last parameter given,
     * unlike HighlightPro, which keeps every block passed here as a further highlight step.
     */
    fun setHighlightParameter(block: () -> HighlightParameter) = apply { parameter = block }
    fun setOnViewClickCallback(callback: (View) -> Unit) = apply { onViewClick = callback }
    fun setOnTipViewClickCallback(callback: (View) -> Unit) = apply { onTipViewClick = callback }
    fun interceptBackPressed(intercept: Boolean) = apply { interceptBack = intercept }

    /** Adds the overlay to the activity's content once the views are laid out. */
    fun show() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val param = parameter?.invoke() ?: return
        content.post {
            val targets = param.highlightView?.let { listOf(it) }
                ?: param.highlightViewIds.mapNotNull { activity.findViewById<View>(it) }
            val tip = param.tipsView
                ?: if (param.tipsViewId != 0) LayoutInflater.from(activity).inflate(param.tipsViewId, content, false) else null
            val overlay = Overlay(activity, param, targets, tip)
            content.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            overlay.requestFocus()
            param.tipAnimation?.let { tip?.startAnimation(it) }
        }
    }

    @SuppressLint("ViewConstructor")
    private inner class Overlay(
        context: Context,
        private val param: HighlightParameter,
        private val targets: List<View>,
        private val tip: View?
    ) : FrameLayout(context) {

        private val holes = targets.map { RectF() }
        private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb((param.maskAlpha * 255).toInt().coerceIn(0, 255), 0, 0, 0)
        }
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE; strokeWidth = param.borderWidth; color = param.borderColor
        }

        init {
            setWillNotDraw(false)
            isFocusableInTouchMode = true
            tip?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                it.setOnClickListener { v -> dismiss(); onTipViewClick?.invoke(v) }
            }
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)
            val own = IntArray(2).also { getLocationInWindow(it) }
            val loc = IntArray(2)
            targets.forEachIndexed { i, v ->
                v.getLocationInWindow(loc)
                val x = (loc[0] - own[0]).toFloat()
                val y = (loc[1] - own[1]).toFloat()
                holes[i].set(x - param.horizontalPadding, y - param.verticalPadding,
                    x + v.width + param.horizontalPadding, y + v.height + param.verticalPadding)
            }
            val tip = tip ?: return
            val area = holes.firstOrNull() ?: return
            val off = param.marginOffset
            var left = area.left.toInt() + off.start
            var top = area.top.toInt() - off.bottom - tip.measuredHeight
            for (c in param.constraints) when (c) {
                Constraints.StartToStartOfHighlight -> left = area.left.toInt() + off.start
                Constraints.EndToEndOfHighlight -> left = area.right.toInt() - off.end - tip.measuredWidth
                Constraints.BottomToTopOfHighlight -> top = area.top.toInt() - off.bottom - tip.measuredHeight
                Constraints.BottomToBottomOfHighlight -> top = area.bottom.toInt() - off.bottom - tip.measuredHeight
            }
            tip.layout(left, top, left + tip.measuredWidth, top + tip.measuredHeight)
        }

        override fun onDraw(canvas: Canvas) {
            val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            val outline = Path()
            holes.forEach { param.shape.addTo(outline, it) }
            path.addPath(outline)
            canvas.drawPath(path, maskPaint)
            if (param.borderWidth > 0f) canvas.drawPath(outline, borderPaint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                val i = holes.indexOfFirst { it.contains(event.x, event.y) }
                if (i >= 0) {
                    dismiss()
                    onViewClick?.invoke(targets[i])
                }
            }
            return true
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (!interceptBack && event.action == KeyEvent.ACTION_UP) dismiss()
                return true
            }
            return super.dispatchKeyEvent(event)
        }

        fun dismiss() {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    companion object {
        fun with(activity: Activity) = HighlightPro(activity)
        fun with(fragment: Fragment) = HighlightPro(fragment.requireActivity())
    }
}
