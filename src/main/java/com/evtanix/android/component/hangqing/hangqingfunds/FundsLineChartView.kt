/*
 * Draws a two-axis line chart: models added through addLeftLines are plotted against a percentage
 * scale, and those added through addRightLines against an amount scale. Each setLines call derives
 * a symmetric value range for its side. computePoints then lays out label and grid positions from
 * bounds and axisConfig, and computeScales turns value units into pixels; onMeasure repeats both
 * steps once bounds are known. onDraw paints x labels, grid, left lines, right lines and finally
 * the y labels and tip text with two shared Paint objects, which onFinishInflate creates. Data and
 * config setters do not invalidate; updateView does.
 */
package com.evtanix.android.component.hangqing.hangqingfunds

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.hq.uicomponent.view.linechart.LineChartAxisConfig
import com.evtanix.hq.uicomponent.view.linechart.LineModel
import com.evtanix.plat.android.R
import kotlin.math.abs
import kotlin.math.min

class FundsLineChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    companion object {
        const val TAG = "LineChartView"

        const val TEXT_LEFT_FORMAT = "%.2f%%"
        const val TEXT_RIGHT_FORMAT = "%.2f亿"

        /**
         * Granularity of the y range: the lower bound is taken in multiples of this before the
         * extra half step is subtracted.
         */
        const val MIN_LIMIT_Y = 0.5f

        /**
         * Pixel gap between y labels or the tip text and the edge or grid line they sit next to.
         */
        const val Y_TEXT_SPACE = 8
    }

    /**
     * Drawing area: padding removed and the top lowered by tickPadding; zero until the first
     * onMeasure.
     */
    private val bounds = RectF(0f, 0f, 0f, 0f)

    private val leftModels: MutableList<LineModel> = mutableListOf()
    private val rightModels: MutableList<LineModel> = mutableListOf()

    /**
     * A step of 0 marks a side with no lines; drawTips then skips that side's labels.
     */
    private var leftMinY: Float = 0f
    private var leftStep: Float = 0f
    private var rightMinY: Float = 0f
    private var rightStep: Float = 0f
    private var leftScale = 0f
    private var rightScale = 0f
    private var pointSpacing: Float = 0f

    private var axisConfig = LineChartAxisConfig(2, 1, 1)

    private lateinit var xPoints: Array<Float>
    private lateinit var yPoints: Array<Float>
    private lateinit var xTextPoints: Array<Float>

    private val tickPadding: Int = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_6)

    private val dashEffect = DashPathEffect(floatArrayOf(8f, 8f), 2f)

    private lateinit var paint: Paint
    private lateinit var linePaint: Paint

    var fundsTips: String? = null
    var fundsType: HangQingFundsView.FundsType = HangQingFundsView.FundsType.HS
    var leftBaseValue: Float = 1f

    /**
     * An empty list clears that side; otherwise the range is computed over all models. The lower
     * bound is the negated absolute extreme, truncated toward zero to a multiple of MIN_LIMIT_Y,
     * minus 0.5, and the range is symmetric around zero. Example: extremes 1.3 and -0.7 give limit
     * 1.3, -2.6 truncates to -2, so minY is -1.0 - 0.5 = -1.5; with horLineCount 2 the step is 1.5
     * and the grid values are -1.5, 0 and 1.5.
     */
    private fun setLines(isLeft: Boolean, models: List<LineModel>) {
        if (models.isEmpty()) {
            if (isLeft) {
                leftMinY = 0f
                leftStep = 0f
                leftModels.clear()
            } else {
                rightMinY = 0f
                rightStep = 0f
                rightModels.clear()
            }
        } else {
            // 获取大值和小值, 并求出间距
            val values = mutableListOf<Float>()
            models.forEach {
                val maxY = it.values.maxOrNull()
                val minY = it.values.minOrNull()
                if (maxY != null && minY != null) {
                    // Writes the extremes back into each model; drawLines later reads max for the
                    // shadow gradient top.
                    it.max = maxY
                    it.min = minY
                    values.add(it.max)
                    values.add(it.min)
                } else {
                    // A non-local return out of setLines: one model with no values leaves the
                    // earlier range, models and layout of this side untouched.
                    return
                }
            }
            val maxValue = values.maxOrNull()
            val minValue = values.minOrNull()

            if (maxValue == null || minValue == null || maxValue < minValue) {
                return
            }
            val limitY = abs(maxValue).coerceAtLeast(abs(minValue))
            val limitYStep = MIN_LIMIT_Y
            // 对称的坐标范围, 最小值向下取到步长的整数倍后再留出半个步长
            val newMinY: Float = (-limitY / limitYStep).toInt() * limitYStep - 0.5f

            val step = -2 * newMinY / axisConfig.horLineCount
            if (isLeft) {
                leftMinY = newMinY
                leftStep = step
                leftModels.clear()
                leftModels.addAll(models)
            } else {
                rightMinY = newMinY
                rightStep = step
                rightModels.clear()
                rightModels.addAll(models)
            }
        }
        // Recomputes layout because the scales depend on the new step.
        computePoints()
        computeScales()
    }

    fun addLeftLines(models: List<LineModel>?) { // 设置主坐标
        models?.let { setLines(true, models) }
    }

    fun addRightLines(models: List<LineModel>?) { // 设置次坐标
        models?.let { setLines(false, models) }
    }

    private fun computePoints() {
        val xTextCount = axisConfig.xText?.size ?: 0
        if (xTextCount > 0) {
            xTextPoints = Array(xTextCount) {0f}
            // Labels are spread between the horizontal paddings. Example: width 300, padding 10
            // and 3 labels give points at left+10, left+150 and left+290.
            val xSpace = (bounds.width() - 2 * axisConfig.xTextHPadding) / (xTextCount - 1)
            for (i in 0 until xTextCount) {
                xTextPoints[i] = bounds.left + i * xSpace + axisConfig.xTextHPadding
            }
        }
        val xCount = axisConfig.verLineCount
        if (xCount > 0) {
            xPoints = Array(xCount) {0f}
            val xSpace = bounds.width() / (xCount - 1)
            for (i in 0 until xCount) {
                xPoints[i] = bounds.left + i * xSpace
            }
        }

        val yCount = axisConfig.horLineCount
        // Index 0 is the bottom line, which is where minY is drawn; index horLineCount is
        // bounds.top. Example: bottom 200, text size 20, padding 10 and top 20 give 170, 95 and 20
        // for two intervals.
        yPoints = Array(yCount + 1) {0f}
        val yBaseLineY = bounds.bottom - axisConfig.xTextSize - axisConfig.xTextVPadding // 0 点所在的 y 轴坐标
        val yHeight = yBaseLineY - bounds.top
        val ySpace: Float = yHeight / axisConfig.horLineCount
        yPoints[0] = yBaseLineY
        for (i in 1..yCount) {
            yPoints[i] = yBaseLineY - i * ySpace
        }
    }

    private fun drawXLabels(canvas: Canvas?) = axisConfig.xText?.let {
        paint.color = axisConfig.xTextColor
        paint.textSize = axisConfig.xTextSize

        val metrics = paint.fontMetrics
        for (i in xTextPoints.indices) {
            // The outer labels are aligned inward so their text stays inside the bounds.
            paint.textAlign = when(i) {
                0 -> Paint.Align.LEFT
                xTextPoints.size - 1 -> Paint.Align.RIGHT
                else -> Paint.Align.CENTER
            }
            // Subtracting the negative ascent puts the text top just below the bottom grid line.
            canvas?.drawText(it[i], xTextPoints[i], yPoints[0] - metrics.ascent + axisConfig.xTextVPadding, paint)
        }
    }

    /**
     * 比例尺
     */
    private fun computeScales() {

        // Pixels per value unit: the grid height minus two line widths, divided by the whole value
        // range. Example: height 150, line width 1, step 1.5 and 2 intervals give 148 / 3, about
        // 49.3 px per unit.
        leftScale = when (leftStep) {
            0f -> 0f
            else -> (yPoints[0] - yPoints[axisConfig.horLineCount] - axisConfig.horLineWidth * 2) / (leftStep * axisConfig.horLineCount)
        }
        rightScale = when (rightStep) {
            0f -> 0f
            else -> (yPoints[0] - yPoints[axisConfig.horLineCount] - axisConfig.horLineWidth * 2) / (rightStep * axisConfig.horLineCount)
        }

        // Horizontal distance between consecutive values; it is 0 when only one value is expected,
        // which avoids dividing by zero.
        pointSpacing = if (axisConfig.valueCount - 1 == 0) {
            0f
        } else {
            (bounds.right - bounds.left - 2 * axisConfig.xPadding) / (axisConfig.valueCount - 1)
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before the first measure the bounds are empty and the layout arrays may not exist yet.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return
        }

        drawXLabels(canvas)

        drawGrid(canvas)

        // The right lines are drawn after the left ones, so they appear on top.
        drawLines(canvas, leftScale, leftMinY, leftModels)
        drawLines(canvas, rightScale, rightMinY, rightModels)

        drawTips(canvas)
    }

    private fun drawTips(canvas: Canvas?) {
        paint.textSize = axisConfig.yTextSize
        if (leftStep > 0) {
            paint.textAlign = Paint.Align.LEFT
            drawYLabels(canvas, true)
        }
        if (rightStep > 0) {
            paint.textAlign = Paint.Align.RIGHT
            drawYLabels(canvas, false)
        }
        fundsTips?.let {
            paint.color = ThemeManager.getColor(context, R.color.gray_999999)
            paint.textAlign = Paint.Align.CENTER
            val x = bounds.left + (bounds.right - bounds.left)/2
            // The tip is centered just above the bottom grid line.
            val y = yPoints[0] - paint.fontMetrics.descent - Y_TEXT_SPACE
            canvas?.drawText(it, x, y, paint)
        }
    }

    private fun drawYLabels(canvas: Canvas?, isLeft: Boolean) {
        val x = if (isLeft) bounds.left + Y_TEXT_SPACE else bounds.right - Y_TEXT_SPACE // 用于坐标轴数字显示
        var y: Float

        val textFormat = if (isLeft) TEXT_LEFT_FORMAT else TEXT_RIGHT_FORMAT

        for (i in 0..axisConfig.horLineCount) {
            // The bottom label sits above its line; the others hang below theirs, since the ascent
            // is negative.
            y = if (i == 0) {
                yPoints[i] - paint.fontMetrics.descent - Y_TEXT_SPACE
            } else {
                yPoints[i] - paint.fontMetrics.ascent + Y_TEXT_SPACE
            }

            // Left values are divided by leftBaseValue and shown as percentages. Example: minY
            // -1.5, step 1.5 and base 1 give -150.00%, 0.00% and +150.00%.
            val value = if (isLeft) (leftMinY + leftStep * i)/leftBaseValue * 100 else rightMinY + rightStep * i

            var text = String.format(textFormat, value)
            // 满足条件变红色
            paint.color = when {
                // Values within ±0.01 count as zero: they get no sign and the neutral gray color.
                value > 0.01f -> {
                    text = "+" + text
                    ThemeManager.getColor(context, R.color.hx_hangqing_red_E93030)
                }
                value < -0.01f -> ThemeManager.getColor(context, R.color.green_009900)
                else -> ThemeManager.getColor(context, R.color.gray_323232)
            }

            canvas?.drawText(text, x, y, paint)
        }
    }

    private fun drawGrid(canvas: Canvas?) {
        // 先画横线
        paint.color = axisConfig.horLineColor
        paint.strokeWidth = axisConfig.horLineWidth
        paint.style = Paint.Style.STROKE

        val path = Path()
        // The x position of the caret on the top line: a quarter of the width for HS, otherwise
        // three quarters.
        val redWidth = bounds.left + (bounds.width() / 4) * if (fundsType == HangQingFundsView.FundsType.HS) 1 else 3
        for (i in yPoints.indices) {
            path.reset()
            val offset = when (i) {
                // The bottom and top lines are drawn solid and the rest dashed; the top line is
                // moved 1 px down so the stroke stays inside the bounds.
                0, yPoints.size - 1 -> {
                    paint.pathEffect = null
                    if(i == yPoints.size - 1) 1 else 0
                }
                else -> {
                    paint.pathEffect = dashEffect
                    0
                }
            }
            path.moveTo(bounds.left, yPoints[i] + offset)
            if (i == yPoints.size - 1) {
                // Draws an upward caret tickPadding high; onMeasure lowered bounds.top by the same
                // amount so the caret fits.
                path.lineTo(redWidth - tickPadding, yPoints[i])
                path.lineTo(redWidth, yPoints[i] - tickPadding)
                path.lineTo(redWidth + tickPadding, yPoints[i])
            }
            path.lineTo(bounds.right, yPoints[i] + offset)
            canvas?.drawPath(path, paint)
        }

        // 画竖线
        for (i in xPoints.indices) {
            path.reset()
            val offset = when (i) {
                0, axisConfig.verLineCount - 1 -> {
                    paint.pathEffect = null
                    // The outer vertical lines are shifted 1 px inward so their strokes are not
                    // clipped.
                    if(i == 0) 1 else -1
                }
                else -> {
                    paint.pathEffect = dashEffect
                    0
                }
            }
            path.moveTo(xPoints[i] + offset, bounds.top)
            path.lineTo(xPoints[i] + offset, yPoints[0])
            canvas?.drawPath(path, paint)
        }

        // Restored because the same paint is used for text afterwards.
        paint.pathEffect = null
        paint.style = Paint.Style.FILL
    }

    private fun drawLines(canvas: Canvas?, scale: Float, minY: Float, models: List<LineModel>?) {
        // 画线
        models?.let {
            val path = Path()
            val x = bounds.left + axisConfig.horLineWidth
            // Declared outside the loop, so each model is cut to the shortest length seen so far
            // in the list.
            var valueCount = axisConfig.valueCount
            models.forEach model@{ model ->
                if (model.values.isEmpty()) {
                    return@model
                }

                linePaint.strokeWidth = model.lineWidth.toFloat()
                linePaint.style = Paint.Style.STROKE
                linePaint.color = model.lineColor
                path.reset()
                // A value maps to the baseline minus (value - minY) × scale, lifted by one line
                // width. Example: value 0, minY -1.5 and scale 49.3 give about 74 px above the
                // baseline.
                path.moveTo(x, yPoints[0] - (model.values[0] - minY) * scale - axisConfig.horLineWidth)
                valueCount = min(model.values.size, valueCount)
                for (index in 1 until valueCount) {
                    path.lineTo(index * pointSpacing + x, yPoints[0] - (model.values[index] - minY) * scale - axisConfig.horLineWidth)
                }

                if(!model.isSolid) {
                    linePaint.pathEffect = dashEffect
                }
                canvas?.drawPath(path, linePaint)
                // Cleared before the shadow fill so the fill is not dashed.
                linePaint.pathEffect = null

                if (model.hasShadow) {
                    val shadowPath = Path()
                    shadowPath.addPath(path)
                    // Closes the line down to the baseline at its last point and back to its
                    // start, forming the filled area.
                    shadowPath.lineTo((valueCount - 1) * pointSpacing + x, yPoints[0])
                    shadowPath.lineTo(x, yPoints[0])
                    shadowPath.close()

                    // The gradient spans from the model's highest value down to the baseline.
                    val top = yPoints[0] - (model.max - minY) * scale
                    val shader = LinearGradient(0f, top, 0f, yPoints[0], model.shadowStartColor, model.shadowEndColor, Shader.TileMode.CLAMP)
                    linePaint.style = Paint.Style.FILL
                    linePaint.shader = shader
                    canvas?.drawPath(shadowPath, linePaint)
                    linePaint.shader = null
                }
            }
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both paints exist only after inflation; the draw methods read them without checks.
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        linePaint = Paint()
        linePaint.isAntiAlias = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The top is lowered by tickPadding to make room for the caret on the top grid line.
        bounds.set(paddingLeft.toFloat(), paddingTop.toFloat() + tickPadding, (measuredWidth - paddingRight).toFloat(), (measuredHeight - paddingBottom).toFloat())
        computePoints()
        computeScales()
    }

    fun updateView() {
        // postInvalidate can be called from any thread; the add and config methods do not redraw
        // by themselves.
        postInvalidate()
    }

    fun configAxis(config: LineChartAxisConfig) {
        // Only stores the config; positions and scales reflect it after the next setLines call or
        // measure.
        axisConfig = config
    }

}
