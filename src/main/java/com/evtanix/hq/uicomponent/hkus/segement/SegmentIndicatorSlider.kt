/*
 * Draws the segment's highlight as a filled rounded rectangle. While the switch animator runs, the
 * rectangle is interpolated between the from and to items by fraction; otherwise it covers the
 * current item. If a needed rectangle is missing, nothing is drawn in that frame.
 */
package com.evtanix.hq.uicomponent.hkus.segement

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * 默认滑块：以整个item的区域为滑块，切换时从起始item的区域滑动到目标item的区域
 */
class SegmentIndicatorSlider(segment: HkUsTabSegment) : AbstractSegmentIndicator(segment) {
    /**
     * One Paint and one RectF are reused across draws; only the colour and bounds change.
     */
    private val sliderPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }
    private val sliderRect = RectF()

    override fun draw(currentIndex: Int, canvas: Canvas) {
        // The colour and corner are read from the segment on every draw, so changes show on the
        // next frame.
        sliderPaint.color = segment.sliderColor
        if (isAnimatorRunning()) {
            val fromRect = segment.getRectByIndex(fromIndex) ?: return
            val toRect = segment.getRectByIndex(toIndex) ?: return
            // Each edge moves linearly; for example, a left edge going from 0 to 100 at fraction
            // 0.25 is at 25.
            sliderRect.set(
                fromRect.left + (toRect.left - fromRect.left) * fraction,
                fromRect.top + (toRect.top - fromRect.top) * fraction,
                fromRect.right + (toRect.right - fromRect.right) * fraction,
                fromRect.bottom + (toRect.bottom - fromRect.bottom) * fraction
            )
        } else {
            val rect = segment.getRectByIndex(currentIndex) ?: return
            sliderRect.set(rect)
        }
        val sliderCorner = segment.sliderCorner
        canvas.drawRoundRect(sliderRect, sliderCorner, sliderCorner, sliderPaint)
    }
}
