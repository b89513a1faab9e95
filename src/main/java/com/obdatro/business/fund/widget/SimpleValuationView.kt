/*
 * Draws a horizontal valuation gauge: a bar split into low, normal and high bands with labels
 * beneath it, and an orange pin-shaped cursor above the bar whose horizontal place comes from a
 * fraction set through setCurrentPosition. onDraw paints the bar first and the cursor second, so
 * the cursor sits on top. Both drawing passes share one Paint that resetPaint reconfigures, and
 * they share the lazily sized cursor rectangle that sets the vertical layout. The view's height is
 * split into thirds: the cursor circle takes the top third, its tail the middle third, and the
 * labels the bottom third.
 */
package com.obdatro.business.fund.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

class SimpleValuationView : View {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private val paint: Paint by lazy { Paint() }
    private val textPaint: TextPaint by lazy { TextPaint() }
    /**
     * Bar thickness in pixels, 12 dp; it is also used as the corner radius so the bar's ends are
     * fully rounded.
     */
    private val progressHeight by lazy { 12 * resources.displayMetrics.density }
    /**
     * Horizontal inset of the bar equal to half the cursor width, so the cursor's centre can reach
     * both bar ends.
     */
    private val progressLeftAndRightMargin by lazy { cursorRectF.width() / 2 }
    private val progressStrokeWidth by lazy { 1 * resources.displayMetrics.density }
    private val lineHeight by lazy { 0.5f * resources.displayMetrics.density }
    /**
     * Square of side height/3, sized from the view height the first time it is read (in onDraw)
     * and never resized after that; later height changes do not update it or the margin above.
     * drawCursor moves it horizontally on each draw.
     */
    private val cursorRectF: RectF by lazy { RectF(0f, 0f, height / 3f, height / 3f) }
    /**
     * Fraction along the bar, read as 0 for the left end and 1 for the right end by the offset in
     * drawCursor.
     */
    private var currentPosition = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制进度
        drawProgress(canvas)

        // 绘制游标
        drawCursor(canvas)
    }

    private fun drawCursor(canvas: Canvas?) {
        val cursorPath = Path()
        val ico = Path()
        val solid = Path()
        // The left edge is position times the width available to travel. For example, width 300
        // and cursor 30 give a margin of 15; position 0.5 puts the left edge at 135 and the centre
        // at 150, the midpoint of the bar running from 15 to 285.
        cursorRectF.offsetTo((width - progressLeftAndRightMargin * 2) * currentPosition, 0f)
        cursorPath.addOval(cursorRectF, Path.Direction.CW)
        // An inner circle of radius height/5 that is later cut out of the oval, leaving a ring.
        solid.addCircle(
                cursorRectF.left + cursorRectF.width() / 2,
                cursorRectF.top + cursorRectF.height() / 2,
                cursorRectF.height() / 5,
                Path.Direction.CW)
        val pathMeasure = PathMeasure(cursorPath, false)
        val point = FloatArray(2)
        // The tail starts at the point a third of the way round the oval's outline and ends at the
        // point a sixth of the way round, so it joins the ring smoothly on both sides.
        pathMeasure.getPosTan(pathMeasure.length / 3, point, null)
        ico.moveTo(point[0], point[1])
        ico.quadTo(
                cursorRectF.left + cursorRectF.width() / 2 - 4f,
                cursorRectF.bottom,
                cursorRectF.left + cursorRectF.width() / 2 - 2f,
                cursorRectF.bottom + cursorRectF.height() * 2 / 6)
        // The stem is 4 raw pixels wide (centre ±2) and reaches one cursor height below the
        // circle, which is the bar's bottom edge.
        ico.lineTo(
                cursorRectF.left + cursorRectF.width() / 2 - 2f,
                cursorRectF.bottom + cursorRectF.height())
        ico.lineTo(
                cursorRectF.left + cursorRectF.width() / 2 + 2f,
                cursorRectF.bottom + cursorRectF.height())
        ico.lineTo(
                cursorRectF.left + cursorRectF.width() / 2 + 2f,
                cursorRectF.bottom + cursorRectF.height() * 2 / 6)
        pathMeasure.getPosTan(pathMeasure.length / 6, point, null)
        ico.quadTo(
                cursorRectF.left + cursorRectF.width() / 2 + 4f,
                cursorRectF.bottom,
                point[0],
                point[1])
        ico.close()
        // Subtracting the inner circle must happen after the PathMeasure readings, which rely on
        // the outline as it was before the cut.
        cursorPath.op(solid, Path.Op.DIFFERENCE)
        // Clears any gradient left on the shared paint by drawProgress and switches to solid fill.
        resetPaint("#f19a37")
        canvas?.drawPath(cursorPath, paint)
        canvas?.drawPath(ico, paint)
    }

    private fun drawProgress(canvas: Canvas?) {
        // The bar's bottom lines up with the tip of the cursor tail, two cursor heights down.
        val valuationBottom = cursorRectF.bottom + cursorRectF.height()
        val progressRect = RectF(
                progressLeftAndRightMargin,
                valuationBottom - progressHeight,
                width - progressLeftAndRightMargin,
                valuationBottom)

        // The bands split the bar 30%/40%/30%; a bar 270 wide gives bands 81, 108 and 81 wide.
        val lowValuationRect = RectF(
                progressRect.left,
                progressRect.top,
                progressRect.left + progressRect.width() * 3 / 10,
                progressRect.bottom)

        val normalValuationRect = RectF(
                lowValuationRect.right,
                progressRect.top,
                lowValuationRect.right + progressRect.width() * 2 / 5,
                progressRect.bottom)

        val highValuationRect = RectF(
                normalValuationRect.right,
                progressRect.top,
                normalValuationRect.right + progressRect.width() * 3 / 10,
                progressRect.bottom)

        // 低估值
        paint.style = Paint.Style.FILL
        // Each gradient runs horizontally across only its own band, and CLAMP keeps the end
        // colours beyond that span.
        paint.shader = LinearGradient(
                lowValuationRect.left,
                0f,
                lowValuationRect.right,
                0f,
                Color.parseColor("#32BF80"),
                Color.parseColor("#DAF2E4"),
                Shader.TileMode.CLAMP
        )
        var path = Path()
        // The radii array gives x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the left corners of the low band are rounded.
        path.addRoundRect(
                lowValuationRect,
                floatArrayOf(
                        progressHeight,
                        progressHeight,
                        0f,
                        0f,
                        0f,
                        0f,
                        progressHeight,
                        progressHeight
                ),
                Path.Direction.CW)
        canvas?.drawPath(path, paint)

        // 正常
        paint.shader = LinearGradient(
                normalValuationRect.left,
                0f,
                normalValuationRect.right,
                0f,
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Shader.TileMode.CLAMP)
        canvas?.drawRect(normalValuationRect, paint)

        // 高估值
        path.reset()
        // For the high band only the right corners are rounded, mirroring the low band.
        path.addRoundRect(
                highValuationRect,
                floatArrayOf(
                        0f,
                        0f,
                        progressHeight,
                        progressHeight,
                        progressHeight,
                        progressHeight,
                        0f,
                        0f
                ),
                Path.Direction.CW)
        paint.shader = LinearGradient(
                highValuationRect.left,
                0f,
                highValuationRect.right,
                0f,
                Color.parseColor("#FFF4F0"),
                Color.parseColor("#F77763"),
                Shader.TileMode.CLAMP
        )
        canvas?.drawPath(path, paint)
        // resetPaint removes the band gradient and switches to a stroke, so the outline is drawn
        // in flat grey and one stroke width outside the bands.
        resetPaint("#ebebeb", progressStrokeWidth)
        canvas?.drawRoundRect(
                RectF(
                        progressRect.left - progressStrokeWidth,
                        progressRect.top - progressStrokeWidth,
                        progressRect.right + progressStrokeWidth,
                        progressRect.bottom + progressStrokeWidth
                ), progressHeight, progressHeight, paint)

        textPaint.density = resources.displayMetrics.density
        textPaint.color = Color.parseColor("#12B370")
        textPaint.textSize = 12 * textPaint.density
        textPaint.isAntiAlias = true
        // Text height from ascent to descent, used to move the baseline down so the label sits
        // about centred vertically.
        val textHeight = textPaint.descent() - textPaint.ascent()
        val lowTextWidth = textPaint.measureText("低估")
        // The label is centred under its band, and its baseline sits halfway through the space
        // below the bar, plus a third of the text height.
        canvas?.drawText(
                "低估",
                lowValuationRect.left + lowValuationRect.width() / 2 - lowTextWidth / 2,
                lowValuationRect.bottom + (height - progressRect.bottom) / 2 + textHeight / 3,
                textPaint)
        textPaint.color = Color.parseColor("#666666")
        canvas?.drawText(
                "适中",
                normalValuationRect.left + normalValuationRect.width() / 2 - lowTextWidth / 2,
                normalValuationRect.bottom + (height - progressRect.bottom) / 2 + textHeight / 3,
                textPaint)
        textPaint.color = Color.parseColor("#EB4A38")
        canvas?.drawText(
                "高估",
                highValuationRect.left + highValuationRect.width() / 2 - lowTextWidth / 2,
                highValuationRect.bottom + (height - progressRect.bottom) / 2 + textHeight / 3,
                textPaint)
    }

    /**
     * Draws a top rule across the view and then 15 more thin lines, each one step of
     * height/(count-1) lower than the one before.
     */
    private fun drawBgLine(canvas: Canvas?) {
        val bgLineRect = RectF(
                cursorRectF.width() / 5,
                cursorRectF.height() / 2f,
                width - cursorRectF.width() / 5,
                height.toFloat())
        resetPaint("#f3f3f3", lineHeight)
        canvas?.drawLine(bgLineRect.left, bgLineRect.top, bgLineRect.right, bgLineRect.top, paint)
        val count = 15
        val offset = bgLineRect.height() / (count - 1)
        for (i in 1..count) {
            resetPaint("#f3f3f3", lineHeight)
            canvas?.drawLine(
                    bgLineRect.left,
                    bgLineRect.top + i * offset - lineHeight,
                    bgLineRect.right,
                    bgLineRect.top + i * offset - lineHeight,
                    paint)
        }
    }

    /**
     * Sets up the shared paint for the next draw: a positive strokeWidth gives an outlined stroke,
     * zero or less gives a fill, and the shader is replaced by the one given, null by default.
     */
    private fun resetPaint(color: String, strokeWidth: Float = 0f, shader: Shader? = null) {
        paint.isAntiAlias = true
        paint.color = Color.parseColor(color)
        paint.style = Paint.Style.STROKE
        paint.shader = shader
        if (strokeWidth > 0f) {
            paint.strokeWidth = strokeWidth
            paint.style = Paint.Style.STROKE
        } else {
            paint.style = Paint.Style.FILL
        }
    }

    /**
     * A null or unparseable string keeps the previous position, yet a redraw is still requested;
     * postInvalidate allows the call from threads other than the UI thread.
     */
    fun setCurrentPosition(valuationPercent: String?) {
        try {
            if (valuationPercent != null) {
                currentPosition = valuationPercent.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        postInvalidate()
    }
}
