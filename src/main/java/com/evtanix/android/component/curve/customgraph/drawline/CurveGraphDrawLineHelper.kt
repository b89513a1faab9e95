/*
 * Draws a text label beside a horizontal line on a CurveGraph canvas, placed above or below the
 * line. When highlighted, the label is white text on a filled rounded box in the paint's colour;
 * otherwise it is plain text. The touch, lifecycle and drawing hooks keep no state and do nothing.
 * The touch hooks and isDrawing always return false.
 */
package com.evtanix.android.component.curve.customgraph.drawline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.evtanix.android.component.curve.view.CurveGraph
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class CurveGraphDrawLineHelper constructor(val curveGraph: CurveGraph) {


    fun onTouchDown(eventX: Float, eventY: Float, event: MotionEvent): Boolean {
        return false
    }

    fun onTouchMove(eventX: Float, eventY: Float, event: MotionEvent): Boolean {
        return false
    }

    fun draw(canvas: Canvas) {

    }

    /**
     * 绘制标签
     * @param canvas Canvas
     * @param paint Paint
     * @param content String
     * @param lineY Float
     * @param lineLength Float
     * @param onTop Boolean
     * @param isHighLight Boolean
     */
    fun drawLabel(
        canvas: Canvas,
        paint: Paint,
        content: String,
        lineY: Float,
        lineLength: Float,
        onTop: Boolean,
        isHighLight: Boolean
    ) {
        // Context and dimensions are read on every call rather than cached.
        val ctx = Utils.getContext()
        // 标签与标签线间距
        val gap = ctx.resources.getDimensionPixelOffset(R.dimen.hxui_dp_2)
        // 标签文字与标签背景间距
        val textPadding = ctx.resources.getDimensionPixelOffset(R.dimen.hxui_dp_4)
        val textBorder = ctx.resources.getDimensionPixelOffset(R.dimen.hxui_dp_3)
        val labelRadius = ctx.resources.getDimensionPixelOffset(R.dimen.hxui_dp_2)
        // The label sits half of lineLength plus gap away from lineY. For example, lineLength 4
        // and gap 2 put the box's near edge 4 px from lineY.
        val halfLength = lineLength / 2
        // Descent is read before the text size is set to font_20, so it reflects the paint's
        // previous size. The ascent on the next lines reflects font_20.
        val mDescent = paint.descent()
        paint.textSize = ctx.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()
        val mAscent = paint.ascent()
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.LEFT
        if (isHighLight) {
            // The box spans x from 0 to the text width plus padding on both sides. Its bottom is
            // at lineY - gap - halfLength, and it extends upward by two borders, the ascent and
            // half the descent. The ascent is negative, so adding it moves the top up.
            val bgRectF = if (onTop) {
                RectF(
                    0f,
                    lineY - gap - (textBorder * 2) + mAscent - mDescent / 2 - halfLength,
                    paint.measureText(content) + (textPadding * 2),
                    lineY - gap - halfLength
                )
            } else {
                // This is the mirror case below the line: the box top is at lineY + gap +
                // halfLength, and subtracting the negative ascent makes the box taller.
                RectF(
                    0f,
                    lineY + gap + halfLength,
                    paint.measureText(content) + (textPadding * 2),
                    lineY + gap + (textBorder * 2) - mAscent + mDescent / 2 + halfLength
                )
            }

            // 绘制标签背景
            val baseline: Float = bgRectF.top + (bgRectF.height() - mAscent) / 2
            // The baseline above is top + (height - ascent) / 2. For example, height 30 and ascent
            // -20 give top + 25. The box is filled with the paint's current colour.
            canvas.drawRoundRect(
                bgRectF,
                labelRadius.toFloat(),
                labelRadius.toFloat(),
                paint
            )
            // 绘制背景字
            val color = paint.color
            // The paint colour is swapped to white for the text and restored afterwards, so the
            // caller's colour survives this call.
            paint.color = ContextCompat.getColor(ctx, R.color.white_FFFFFF)
            canvas.drawText(content, textPadding.toFloat(), baseline, paint)
            paint.color = color
        } else {
            // 绘制标签字
            val baseline: Float =
                lineY + ((if (onTop) -gap - halfLength else gap + halfLength - mAscent) - mDescent / 2 / 2)
            // Plain text starts at x = gap. Above the line, its baseline is lineY - gap -
            // halfLength - descent/4. Below the line, the baseline also subtracts the ascent, so
            // the glyph tops start below the line.
            canvas.drawText(content, gap.toFloat(), baseline, paint)
        }

        // Style is left as STROKE whatever it was on entry. The text size and alignment set above
        // stay changed.
        paint.style = Paint.Style.STROKE
    }

    fun clear() {

    }

    fun setPeriod(period: Int) {

    }

    fun isDrawing(): Boolean {
        return false
    }

    fun show() {

    }

    fun onStart() {

    }

    fun onEnd() {

    }

    fun onRelease() {

    }
}
