/*
 * Draws a line chart with two independent Y scales, left and right, that share one grid and one
 * set of X labels. addLeftLines and addRightLines derive each side's minimum and per-grid-line
 * step from the values, then recompute tick positions and value-to-pixel factors; onMeasure
 * repeats that recomputation once the padded draw area is known. onDraw reads this shared state to
 * paint the grid and watermark, each side's polylines with optional gradient fill, and then the X
 * and Y labels. Paints are created only in onFinishInflate, and calculateXYPoint and every draw
 * method use them, so that callback must run before lines are added or the view is measured.
 */
package com.evtanix.hq.uicomponent.view.linechart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.evtanix.lib.utils.FontUtils
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.RegexUtils

/**
 * Subclasses can override calculateXYPoint, drawDividLine and drawXText; the value scaling and
 * line drawing stay private.
 */
open class LineChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        const val X_TEXT_SPACE = 16      // X 轴文字和坐标轴的间距
        const val Y_TEXT_SPACE = 8       // Y 轴文字和坐标轴的间距
        /**
         * Above this value the minimum is also floored to a multiple of it, so a smallest value of
         * 37 starts the axis at 30.
         */
        const val MIN_LIMIT_Y = 10      // Y 轴最小值不超过该值时从 0 开始
        const val TAG = "LineChartView"
    }

    lateinit var mPaint: Paint                //绘制文字的画笔
    private lateinit var mLinePaint: Paint       //绘制线头的画笔

    /** 配置文件*/
    var mConfig: LineChartAxisConfig = LineChartAxisConfig(2, 1, 1)

    /** X轴文字显示区域的坐标*/
    lateinit var mXTextPoint: Array<Float>       // X 轴文字绘制坐标
    /**
     * Set from valueCount and xPadding in calculateCoefficient; drawLine uses it to space the data
     * points, which need not line up with the X label positions.
     */
    private var mXStep: Float = 0f               // X 轴数据项目间的距离

    /** Y轴文字显示区域的坐标*/
    lateinit var mYPoint: Array<Float>           // Y 轴文字绘制坐标

    /** 图表绘制区域 */
    val mDrawArea = RectF(0f, 0f, 0f, 0f)        //  图表有效绘制区域（除去 padding）

    /** 左侧 Y 轴指标最小值 */
    private var mMinLeftY: Float = 0f            //  左侧 Y 轴指标最小值
    /** 左侧 Y 轴指标范围大小 */
    private var mGapLeftY: Float = 0f            //  左侧 Y 轴指标范围大小
    /** 左侧 数值转像素的系数 */
    private var mLeftYCoeVToH: Float = 0f        //  左侧数值转像素的系数

    /** 右侧 Y 轴指标最小值 */
    private var mMinRightY: Float = 0f
    /** 右侧 Y 轴指标范围大小 */
    private var mGapRightY: Float = 0f
    /** 右侧 数值转像素的系数 */
    private var mRightYCoeVToH: Float = 0f

    /**
     * Each addLines call replaces the whole list for its side rather than appending.
     */
    private val mLinesOnLeftAxis: ArrayList<LineModel> = ArrayList() //线图集合
    private val mLinesOnRightAxis: ArrayList<LineModel> = ArrayList() //线图集合

    /**
     * Drawn 8 px inside the top-right corner of the draw area, and only when mConfig.waterMark is
     * set.
     */
    private var mWaterFlagBmp: Bitmap? = null

    /**
     * 添加折线
     * @param  isLeft 是否是添加到左侧
     * @param  lines 表示每一个line的坐标抽集合
     */
    private fun addLines(isLeft: Boolean, lines: List<LineModel>) {
        // An empty list zeroes the side's scale, so drawYText skips its labels and
        // calculateCoefficient gives that side a factor of 0.
        if (lines.isEmpty()) {
            if (isLeft) {
                mMinLeftY = 0f
                mGapLeftY = 0f
                mLinesOnLeftAxis.clear()
            } else {
                mMinRightY = 0f
                mGapRightY = 0f
                mLinesOnRightAxis.clear()
            }
        } else {
            var tempMinY = 0f       // 线图需要展示的最小 Y 轴范围
            var tempGapY = 0f       // 线图需要展示的 Y 轴范围大小
            val tempArray: ArrayList<Float> = ArrayList()
            lines.forEach { model ->
                model.max = model.values.maxOrNull() ?: -1f
                model.min = model.values.minOrNull() ?: -1f
                tempArray.add(model.max)
                tempArray.add(model.min)
            }
            val maxYValue = tempArray.maxOrNull() ?: -1f       //  从传入的值中获得最大值
            val minYValue = tempArray.minOrNull() ?: -1f       //  获得最小值

            // Negative values are rejected: the call returns before the stored lines, the scale or
            // the tick positions are touched.
            if (maxYValue < minYValue || minYValue < 0) return

            // Symmetric mode centres the scale on the first value of the first line, so that value
            // lands on the middle grid line.
            if (mConfig.ySymmetry && mConfig.lineCount == 1) {
                try {
                    val mbase = lines[0].values[0]
                    // This is the largest distance from the base to either extreme, so both
                    // extremes fit inside one step from the centre.
                    val maxMDerta = Math.max(Math.abs(mbase - minYValue), Math.abs(mbase - maxYValue))
                    if (lines.size == 1 && lines[0].percentScaleType) {
                        // Worked example: base 10, min 8, max 13 gives maxMDerta 3. With
                        // horLineCount 4 (integer half 2), delta is 150 and deltaD is 15, so the
                        // gap is 15 and the minimum is -30, so 0 sits on the middle line.
                        val delta = if (mConfig.horLineCount <= 1) {
                            maxMDerta * 100
                        } else {
                            // horLineCount / 2 is integer division, so 3 grid intervals divide by
                            // 1, the same as 2 intervals.
                            maxMDerta * 100 / (mConfig.horLineCount / 2)
                        }
                        val deltaD = delta / mbase
                        tempGapY = FormatUtils.formatNumberOrPercent(deltaD.toString()).toFloat()
                        // (horLineCount + 1) / 2 steps lie below zero, which equals middleIndext
                        // in drawOneText, so the label 0 always falls on the middle line.
                        tempMinY = -tempGapY * ((mConfig.horLineCount + 1) / 2)
                    } else {
                        // Example: base 10 and largest distance 3 give a minimum of max(7, 0) = 7
                        // and a gap of 3, so with 2 intervals the labels read 7, 10, 13.
                        var tempMinYStr = FormatUtils.formatFloatValue(Math.max((mbase - maxMDerta), 0f))
                        // If the formatted text is not numeric, 0 is used instead of letting
                        // toFloat throw.
                        tempMinY = if (RegexUtils.isNumeric(tempMinYStr)) tempMinYStr.toFloat() else 0f
                        tempMinYStr = FormatUtils.formatFloatValue(maxMDerta)
                        tempGapY = if (RegexUtils.isNumeric(tempMinYStr)) tempMinYStr.toFloat() else 0f
                    }

                } catch (e: NumberFormatException) {
                    // A failed parse leaves this side's previous lines and scale as they were.
                    return
                }

            } else {
                if (minYValue <= MIN_LIMIT_Y) {
                    tempMinY = 0f
                } else {
                    // Integer truncation floors the minimum, e.g. minYValue 37 gives 3 * 10 = 30.
                    val tempStr = ((minYValue / MIN_LIMIT_Y).toInt() * MIN_LIMIT_Y).toFloat()
                    tempMinY = tempStr
                }

                // The extra 1 keeps the top line above the maximum: minimum 30, maximum 90 and 4
                // intervals give 1 + 60 / 4 = 16, so the top reads 94.
                tempGapY = 1 + (maxYValue - tempMinY) / mConfig.horLineCount
            }
            if (isLeft) {
                mMinLeftY = tempMinY
                mGapLeftY = tempGapY
                mLinesOnLeftAxis.clear()
                mLinesOnLeftAxis.addAll(lines)
            } else {
                mMinRightY = tempMinY
                mGapRightY = tempGapY
                mLinesOnRightAxis.clear()
                mLinesOnRightAxis.addAll(lines)
            }
        }
        // Both calls follow the new gaps, because the coefficients divide by them.
        calculateXYPoint()
        calculateCoefficient()
    }

    /**
     * 添加左侧 Y 轴指标下的曲线集合
     */
    fun addLeftLines(lines: List<LineModel>?) {
        addLines(true, lines ?: return)
    }

    /**
     * 添加右侧 Y 轴指标下的曲线集合
     */
    fun addRightLines(lines: List<LineModel>?) {
        addLines(false, lines ?: return)
    }


    /** 计算 Y 轴和 X 轴上描点的坐标*/
    open fun calculateXYPoint() {
        // X labels are spread evenly from the left edge to the right edge; for 5 labels over
        // 0..400 the positions are 0, 100, 200, 300, 400.
        val size = mConfig.xText?.size ?: 0
        if (size > 0) {
            mXTextPoint = Array(size) { 0f }
            mXTextPoint[0] = mDrawArea.left

            // With a single label, index 0 and size - 1 coincide, so that label moves to the right
            // edge, and the fill loop below is empty.
            mXTextPoint[size - 1] = mDrawArea.right

            /** 坐标刻度间隔*/
            val xSpace = (mDrawArea.right - mDrawArea.left) / (size - 1)
            for (i in 1..(size - 2)) {
                mXTextPoint[i] = i * xSpace + mDrawArea.left
            }
        } else {
            mXTextPoint = emptyArray()
        }

        // Index 0 is the bottom grid line and higher indexes move up the view, so there are
        // horLineCount + 1 entries.
        mYPoint = Array(mConfig.horLineCount + 1) { 0f }
        /** 最底下刻度Y坐标为 mDrawArea.bottom - getMaxTextHeight() - X_TEXT_SPACE*/
        val bottom = mDrawArea.bottom - getMaxTextHeight() - X_TEXT_SPACE
        /** 坐标刻度间隔*/
        val ySpace = (bottom - mDrawArea.top) / (mConfig.horLineCount)
        // The bottom line is raised by the tallest X label plus X_TEXT_SPACE, leaving room for
        // drawXText beneath it.
        mYPoint[0] = bottom
        for (i in 1..(mConfig.horLineCount)) {
            // With bottom 300, top 0 and 3 intervals, this gives 300, 201, 101 and 1; the +1 keeps
            // the top line one pixel inside the area.
            mYPoint[i] = bottom - i * ySpace + 1
        }
    }


    /** 绘制表格脚本*/
    open fun drawDividLine(canvas: Canvas?) {
        mLinePaint.strokeWidth = mConfig.horLineWidth
        mLinePaint.color = mConfig.dividLineColor
        /** 绘制表头和表格 —— 横向*/
        val temp = Math.max(mConfig.horLineCount, 0)
        mLinePaint.color = mConfig.horLineColor
        // Dashes are 8 px on and 8 px off, with a phase of 2.
        val effects = DashPathEffect(floatArrayOf(8f, 8f), 2f)
        mLinePaint.style = Paint.Style.STROKE
        val path = Path()               //  绘制横向线段


        // The bottom line is solid and moved down 1 px, the top line is solid, and every line
        // between them is dashed.
        for (i in 0..temp) {
            path.reset()
            // Lines beyond mYPoint's length are skipped, which can happen when mConfig has changed
            // since the last calculateXYPoint.
            if (mYPoint.size > (i)) {
                var tempY = mYPoint[i]
                when (i) {
                    0 -> {
                        tempY += 1
                        mLinePaint.pathEffect = null
                    }
                    temp -> //最顶上一条线为实线
                        mLinePaint.pathEffect = null
                    else -> //虚线
                        mLinePaint.pathEffect = effects
                }

                path.moveTo(mDrawArea.left, tempY)
                path.lineTo(mDrawArea.right, tempY)
                canvas?.drawPath(path, mLinePaint)
            }
        }

        mLinePaint.pathEffect = null
        // Vertical lines are drawn only at X label positions, up to verLineCount + 1 of them, from
        // the top of the area to the bottom grid line.
        val vLimitY = Math.max(mConfig.verLineCount, 0)
        /**  绘制竖向刻度线*/
        (0..vLimitY).forEach { index ->
            if (mXTextPoint.size > index) {
                canvas?.drawLine(
                    mXTextPoint[index],
                    mDrawArea.top,
                    mXTextPoint[index],
                    mYPoint[0],
                    mLinePaint
                )
            }
        }
        if (mConfig.waterMark) {
            mWaterFlagBmp?.apply {
                canvas?.drawBitmap(
                    this,
                    mDrawArea.right - width - 8f,
                    mDrawArea.top + 8f,
                    null
                )
            }
        }

    }

    /** 绘制 X 轴刻度文案 */
    open fun drawXText(canvas: Canvas?): Unit? {
        // Returns null when no labels are configured and Unit otherwise; onDraw ignores the
        // result.
        val text = mConfig.xText ?: return null
        mPaint.color = mConfig.xTextColor
        mPaint.textSize = mConfig.xTextSize
        val info = mPaint.fontMetrics
        /**  绘制刻度*/
        val len = mXTextPoint.size
        if (len > 0) {
            for (i in 0 until len) {
                // The first label is left-aligned and the last is right-aligned, so both stay
                // inside the draw area.
                mPaint.textAlign = when (i) {
                    0 -> Paint.Align.LEFT
                    mXTextPoint.size - 1 -> Paint.Align.RIGHT
                    else -> Paint.Align.CENTER
                }
                // The baseline sits one ascent plus X_TEXT_SPACE below the bottom grid line,
                // within the band that calculateXYPoint reserved.
                canvas?.drawText(
                    text[i],
                    mXTextPoint[i],
                    mYPoint[0] - info.ascent + X_TEXT_SPACE,
                    mPaint
                )
            }
        }
        return Unit
    }

    /**
     * 绘制 Y 轴的文案刻度
     * */
    private fun drawYText(canvas: Canvas?) {
        mPaint.color = mConfig.yTextColor
        mPaint.textSize = mConfig.yTextSize
        // A side with no scale (a gap of 0) gets no labels at all.
        if (mGapLeftY > 0) {
            mPaint.textAlign = Paint.Align.LEFT
            // One percent-type line on a side is enough to add "%" to every label on that side.
            drawOneText(canvas, true, mLinesOnLeftAxis.filter { it.percentScaleType }.isNotEmpty())
        }
        if (mGapRightY > 0) {
            mPaint.textAlign = Paint.Align.RIGHT
            drawOneText(
                canvas,
                false,
                mLinesOnRightAxis.filter { it.percentScaleType }.isNotEmpty()
            )
        }
    }

    /**
     * 为每一个折线绘制 Y 轴的文案刻度
     *
     * @param isLeft 是否是绘制左侧 Y 轴
     * @param percentScale Y 轴刻度文案表示的是百分比
     */
    private fun drawOneText(canvas: Canvas?, isLeft: Boolean, percentScale: Boolean) {
        // For 4 intervals this is 2 and for 3 it is also 2, the index where symmetric mode places
        // 0.
        val middleIndext = (mConfig.horLineCount + 1) / 2
        for (i in 0..mConfig.horLineCount) {
            // The top label hangs just below its line, the middle label is centred on its line,
            // and the others sit above their line, raised by yAxisTopPadding.
            val lineHeight: Float =
                when (i) {
                    mConfig.horLineCount -> {
                        mYPoint[i] - mPaint.fontMetrics.ascent
                    }
                    middleIndext -> {
                        mYPoint[i] - mPaint.fontMetrics.ascent - FontUtils.getLineHeight(mPaint) / 2
                    }
                    else -> {
                        mYPoint[i] - mPaint.fontMetrics.descent - mConfig.yAxisTopPadding
                    }
                }

            val minY = if (isLeft) mMinLeftY else mMinRightY
            val gapY = if (isLeft) mGapLeftY else mGapRightY

            // The label value is minimum + i * gap; minimum -30 with gap 15 gives -30, -15, 0, 15,
            // 30.
            var text = FormatUtils.formatNumberOrPercent((minY + i * gapY).toString())
            if (percentScale) {
                text += "%"
            }
            // In symmetric mode, labels below the middle take yNegColor, labels above it take
            // yPosColor, and the middle label keeps yTextColor.
            if (mConfig.ySymmetry) {
                mPaint.color = when {
                    i == middleIndext -> mConfig.yTextColor
                    i < middleIndext -> mConfig.yNegColor
                    else -> mConfig.yPosColor
                }
            }
            canvas?.drawText(
                text,
                if (isLeft) mDrawArea.left + mConfig.yAxisLeftPadding else mDrawArea.right - mConfig.yAxisLeftPadding,
                lineHeight,
                mPaint
            )
            if (i == mConfig.horLineCount) {
                break
            }
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mLinePaint = Paint()
        mLinePaint.isAntiAlias = true
    }

    /**
     * Drawing order sets the layering: grid first, then lines over it, then labels on top.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing is drawn until onMeasure has set a non-empty draw area.
        if ((mDrawArea.right - mDrawArea.left) <= (0) || (mDrawArea.bottom - mDrawArea.top) <= 0) return
        drawDividLine(canvas)
        drawLine(canvas, mLeftYCoeVToH, mMinLeftY, mLinesOnLeftAxis)
        drawLine(canvas, mRightYCoeVToH, mMinRightY, mLinesOnRightAxis)
        //绘制刻度
        drawXText(canvas)
        drawYText(canvas)
    }

    /**
     * 绘制每条曲线
     *
     * @param  coE  系数
     * @param  limitY Y 轴指标对应的最小值
     */
    private fun drawLine(canvas: Canvas?, coE: Float, limitY: Float, lines: List<LineModel>?) {
        // Each point maps to bottom - (value - limitY) * coE; for bottom 300, minimum 30 and coE
        // 2.5, the value 70 lands at y 200.
        lines ?: return
        val matrixPath = Path()
        // Lines start xPadding in from the left edge, matching the padding subtracted when mXStep
        // was computed.
        val currentX = mDrawArea.left + mConfig.xPadding
        // minSize is the fewest values among the drawn lines, capped at valueCount, so every line
        // is cut to the same length.
        var minSize = lines.filter { it.values.isNotEmpty() && it.drawLine }
            .minOfOrNull { it.values.size }?.let { Math.min(it, mConfig.valueCount) } ?: mConfig.valueCount
        lines.forEach { lineModel ->
            if (lineModel.values.isNotEmpty() && lineModel.drawLine) {
                mLinePaint.strokeWidth = lineModel.lineWidth.toFloat()
                mLinePaint.style = Paint.Style.STROKE
                // In symmetric mode, unless lineColorForce is set, a line that ends at or above
                // its first value takes yPosColor, and any other line takes yNegColor.
                mLinePaint.color = when {
                    mConfig.ySymmetry && !mConfig.lineColorForce -> when {
                        lineModel.values[0] <= lineModel.values[lineModel.values.size - 1] -> mConfig.yPosColor
                        else -> mConfig.yNegColor
                    }
                    else -> lineModel.lineColor
                }
                matrixPath.reset()
                matrixPath.moveTo(currentX, mYPoint[0] - ((lineModel.values[0] - limitY) * coE))
                // 点数取各条线中最少的个数
                minSize = Math.min(lineModel.values.size, minSize)
                // Point i is drawn at currentX + i * mXStep, so the last point reaches the right
                // edge minus xPadding only when minSize equals valueCount.
                for (i in 1..(minSize - 1)) {
                    matrixPath.lineTo(currentX + (mXStep) * i, mYPoint[0] - ((lineModel.values[i] - limitY) * coE))
                }
                canvas?.drawPath(matrixPath, mLinePaint)
                // The fill reuses the stroked path and closes it down to the bottom grid line
                // under the first and last drawn points.
                if (lineModel.hasShadow) {
                    val shadowPath = Path()
                    shadowPath.addPath(matrixPath)
                    shadowPath.lineTo(currentX + (minSize - 1) * mXStep, mYPoint[0])
                    shadowPath.lineTo(currentX, mYPoint[0])
                    shadowPath.close()
                    /**
                     * 设置从上到下的渐变色
                     * shadowStartColor 顶部颜色
                     * shadowEndColor 底部颜色
                     */
                    val shader = LinearGradient(
                        0f, 0f, 0f, height.toFloat(), lineModel.shadowStartColor,
                        lineModel.shadowEndColor, Shader.TileMode.CLAMP
                    )
                    mLinePaint.style = Paint.Style.FILL
                    mLinePaint.shader = shader
                    canvas?.drawPath(shadowPath, mLinePaint)
                    // The shader is cleared so that later strokes in the same pass are solid.
                    mLinePaint.shader = null
                }
            }
        }
    }

    /**  计算当前数值转换为坐标的系数*/

    private fun calculateCoefficient() {
        // The factor is grid pixels divided by the value span; a pixel span of 299 over gap 16 and
        // 4 intervals gives 299 / 64, about 4.67.
        mLeftYCoeVToH =
            if (mGapLeftY == 0f) 0f else (mYPoint[0] - mYPoint[mConfig.horLineCount]) / (mGapLeftY * mConfig.horLineCount)

        mRightYCoeVToH =
            if (mGapRightY == 0f) 0f else (mYPoint[0] - mYPoint[mConfig.horLineCount]) / (mGapRightY * mConfig.horLineCount)

        // Example: width 400, xPadding 20 and valueCount 5 give 360 / 4 = 90 px between points; a
        // single value gives a step of 0.
        mXStep = if (mConfig.valueCount - 1 == 0) {
            0f
        } else {
            (mDrawArea.right - mDrawArea.left - mConfig.xPadding * 2) / (mConfig.valueCount - 1)
        }
    }

    /**
     * 计算 X 轴文字的最大高度
     */
    private fun getMaxTextHeight(): Float {
        // The result is never smaller than xTextSize plus xTextHeightOffset; a measured label only
        // raises it when its bounds are taller.
        var max = mConfig.xTextSize
        // This leaves mPaint's text size changed, and drawXText sets the size again before
        // drawing.
        mPaint.textSize = max
        val bounds = Rect()
        mConfig.xText?.forEach {
            mPaint.getTextBounds(it, 0, it.length, bounds)
            bounds.height().toFloat().apply {
                if (this > max) {
                    max = this
                }
            }
        }
        return max + (mConfig.xTextHeightOffset)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The draw area is the measured size minus padding, and every position in the view is
        // derived from it.
        mDrawArea.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (measuredWidth - paddingRight).toFloat(),
            (measuredHeight - paddingBottom).toFloat()
        )
        // Positions and factors are recomputed here so that lines added before layout are placed
        // for the real size.
        calculateXYPoint()
        calculateCoefficient()
    }

    fun updateView() {
        // postInvalidate can be called from any thread; it only schedules onDraw and recomputes
        // nothing.
        postInvalidate()
    }

    fun configAxis(config: LineChartAxisConfig) {
        // The positions and factors are not recomputed here, so the new config takes effect at the
        // next addLines call or measure pass.
        this.mConfig = config
    }
}
