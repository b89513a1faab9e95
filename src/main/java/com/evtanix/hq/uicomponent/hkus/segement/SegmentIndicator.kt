/*
 * Draws the slider as a filled rounded bar of fixed width and height, centred under a tab and
 * resting on that tab's bottom edge. While the inherited animator runs, its centre moves from the
 * source tab's centre toward the target tab's by fraction; otherwise it sits under the current
 * tab.
 */
package com.evtanix.hq.uicomponent.hkus.segement

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

class SegmentIndicator(
    var width: Int,
    var height: Int,
    segment: HkUsTabSegment
) : AbstractSegmentIndicator(segment) {
    private val sliderPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }
    private val sliderRect = RectF()

    private fun drawRunningSlider(canvas: Canvas) {
        // If either index has no rect, nothing is drawn for this frame.
        val fromRect = segment?.getRectByIndex(fromIndex) ?: return
        val toRect = segment?.getRectByIndex(toIndex) ?: return
        val fromTrackX = fromRect.left + fromRect.width() / 2f
        val toTrackX = toRect.left + toRect.width() / 2f
        // Example: tab centres 50 and 150 at fraction 0.25 give x = 75.
        val x = fromTrackX + (toTrackX - fromTrackX) * fraction

        // The vertical span comes only from the source tab, so a target tab with a different
        // bottom does not move the bar vertically during the slide.
        sliderRect.set(
            x - width / 2f,
            fromRect.bottom.toFloat() - height,
            x + width / 2f,
            fromRect.bottom.toFloat()
        )
        val sliderCorner = segment.sliderCorner
        canvas.drawRoundRect(sliderRect, sliderCorner, sliderCorner, sliderPaint)
    }

    override fun draw(currentIndex: Int, canvas: Canvas) {
        // Color is read from the segment on every draw, so a change there shows on the next
        // invalidate.
        sliderPaint.color = segment.sliderColor
        if (isAnimatorRunning()) {
            drawRunningSlider(canvas)
        } else {
            val rect = segment.getRectByIndex(currentIndex) ?: return
            val trackX = rect.left + rect.width() / 2f
            sliderRect.set(
                trackX - width / 2f,
                rect.bottom.toFloat() - height,
                trackX + width / 2f,
                rect.bottom.toFloat()
            )
            val sliderCorner = segment.sliderCorner
            canvas.drawRoundRect(sliderRect, sliderCorner, sliderCorner, sliderPaint)
        }
    }
}
