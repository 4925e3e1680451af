// Stand-in for HighlightPro (com.hyy.highlightpro): the outlines cut out of the mask.
package com.hyy.highlightpro.shape

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.max

abstract class HighlightShape {
    /** Adds the outline of the highlighted area rect to path. */
    abstract fun addTo(path: Path, rect: RectF)
}

/** A circle round the area's centre, at least radius pixels and at least covering the area's longer side. */
class CircleShape(private val radius: Float) : HighlightShape() {
    override fun addTo(path: Path, rect: RectF) {
        path.addCircle(rect.centerX(), rect.centerY(), max(radius, max(rect.width(), rect.height()) / 2), Path.Direction.CW)
    }
}

/** A rounded rectangle with corner radii rx, ry; blurRadius is not drawn. */
class RectShape(private val rx: Float = 0f, private val ry: Float = 0f, private val blurRadius: Float = 0f) : HighlightShape() {
    override fun addTo(path: Path, rect: RectF) {
        path.addRoundRect(rect, rx, ry, Path.Direction.CW)
    }
}
