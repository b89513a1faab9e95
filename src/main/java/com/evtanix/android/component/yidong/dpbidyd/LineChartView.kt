/*
 * Draws a dual-axis line chart inside the view's padded area: one group of series is scaled
 * against a left y axis and another against a right y axis, over a shared grid with x labels along
 * the bottom. setLines works out a start value and a per-division step for one side from its
 * series, calcPoints places the grid rows and x-label columns in pixels, and calcScales turns each
 * step into a pixels-per-unit factor and a horizontal spacing between points. onMeasure sets
 * contentRect from the padding and reruns both calculations, and onDraw then paints the grid, the
 * left series, the right series, the x labels and the y labels. The paints are created in
 * onFinishInflate, so the view has to be inflated before it draws.
 */
package com.evtanix.android.component.yidong.dpbidyd

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.HistogramViewHelper
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The only constructor takes a non-null AttributeSet, so the view is built from a layout, and
 * onFinishInflate then creates its paints.
 */
class LineChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        const val TAG = "LineChartView"
        /**
         * Vertical gap in pixels between the baseline and the x labels; calcPoints reserves it
         * below the lowest grid row.
         */
        const val Y_TEXT_SPACE = 8
        const val MIN_LIMIT_Y = 10
        const val X_TEXT_SPACE = 16
    }


    /**
     * Shared by the x and y label text; its color, size and alignment are changed before each
     * group of labels is drawn.
     */
    private lateinit var mPaint: Paint
    private lateinit var mLinePaint: Paint
    /**
     * Replaced as a whole by configAxis, which does not recompute points or scales, so it should
     * be set before setLines or the first measure.
     */
    private var axisConfig = LineChartAxisConfig(2, 1, 1)

    //水印图片
    private var waterMarkBitmap: Bitmap? = null

    //真实的折线图绘制内容区域
    private val contentRect = RectF(0f, 0f, 0f, 0f)

    // xy轴绘制坐标
    private lateinit var mYPoint: Array<Float>
    /**
     * X pixel position of each x label, spread evenly from contentRect.left to contentRect.right;
     * also used for the vertical divider lines.
     */
    private lateinit var mXTextPoint: Array<Float>

    private val leftLines = ArrayList<LineModel>()
    private val rightLines = ArrayList<LineModel>()

    //左右坐标系统每份的大小
    private var leftYMin = 0f
    /**
     * Value added to each y label: the label at grid row i reads yMin + yStep * i. A step of 0
     * marks that side as empty, and then its labels are not drawn.
     */
    private var leftYStep = 0f
    private var rightYMin = 0f
    private var rightYStep = 0f
    //左右y轴换算系数
    private var leftCoe = 0f
    /**
     * Pixels per value unit on each side, so a value v is drawn at mYPoint[0] - (v - yMin) * coe.
     */
    private var rightCoe = 0f

    //x轴每份的宽度
    private var xStep = 0f

    /**
     * 设置左侧或右侧需要展示的折线数据
     */
    fun setLines(left: Boolean, lines: MutableList<LineModel>) {
        // A series with no values gets -1 as its top and bottom. That makes minValue negative, and
        // the early return below then leaves the earlier state of this side unchanged, without
        // recalculating.
        if (lines.isNotEmpty()) {
            var tmpList = ArrayList<Float>()
            lines.forEach {
                it.topValue = it.values.maxOrNull() ?: -1f
                it.bottomValue = it.values.minOrNull() ?: -1f
                tmpList.add(it.topValue)
                tmpList.add(it.bottomValue)
            }
            val maxValue = tmpList.maxOrNull() ?: -1f
            val minValue = tmpList.minOrNull() ?: -1f
            if (maxValue < minValue || minValue < 0) return
            //y轴起始值和每份的值
            var yStep: Float
            var starty: Float
            // In percent mode with scale mode 1, the first value of the first series is the
            // reference k, and range is the largest distance of any value from it. With k=10, min
            // 8 and max 13, range is 3.
            if (axisConfig.isPercent && axisConfig.scaleMode == 1) {
                try {
                    val k = lines[0].values[0]
                    var range = max(abs(k - minValue), abs(k - maxValue))
                    if (lines.size == 1 && lines[0].hasLabel) {
                        // For a single labelled series the step is a percentage of k. With range 3
                        // and verLineCount 4, realRange = 100*3/2 = 150, and 150/10 = 15 is
                        // formatted and parsed back as the step, with -15 as the start.
                        var realRange =
                            if (axisConfig.verLineCount <= 1) 100 * range else 100 * range / (axisConfig.verLineCount / 2)
                        yStep = FormatUtils.formatNumberOrPercent((realRange / k).toString()).toFloat()
                        starty = -yStep
                    } else {
                        // The scale runs from k - range, clamped at 0, in steps of range. With
                        // k=10 and range 3 that gives a start of 7 and a step of 3.
                        starty = FormatUtils.formatFloatValue(max(k - range, 0f))
                            .run { if (RegexUtils.isNumber(this)) this.toFloat() else 0f }
                        yStep = FormatUtils.formatFloatValue(range).run { if (RegexUtils.isNumber(this)) this.toFloat() else 0f }
                    }
                } catch (e: NumberFormatException) {
                    Logger.e(e)
                    return
                }
            } else {
                // Data whose minimum is at most 10 starts the axis at 0. For min 5, max 45 and
                // verLineCount 4, the step is 45/4 + 1 = 12.25, so the top label of 49 lies above
                // the maximum.
                starty = if (minValue <= MIN_LIMIT_Y) 0f else {
                    minValue / MIN_LIMIT_Y * MIN_LIMIT_Y
                }
                yStep = (maxValue - starty) / axisConfig.verLineCount + 1f
            }
            if (left) {
                this.leftYMin = starty
                this.leftYStep = yStep
                leftLines.clear()
                leftLines.addAll(lines)
            } else {
                this.rightYMin = starty
                this.rightYStep = yStep
                rightLines.clear()
                rightLines.addAll(lines)
            }

        } else {
            if(left){
                this.leftYMin = 0f
                this.leftYStep = 0f
                leftLines.clear()
            }else{
                this.rightYMin = 0f
                this.rightYStep = 0f
                rightLines.clear()
            }
        }
        // Points come before scales because calcScales reads mYPoint.
        calcPoints()
        calcScales()
    }

    fun addLeftLines(lines: MutableList<LineModel>?){
        lines?:return
        setLines(true,lines)
    }
    fun addRightLines(lines: MutableList<LineModel>?){
        lines?:return
        setLines(false,lines)
    }

    /**
     * 根据原点 获取索引坐标的具体位置 也可以以此来确定边界位置
     * 坐标系 y !
     *        !
     *        !
     *        !______________x
     */
    fun calcPoints() {
        val xTextSize = axisConfig.labels?.size ?: 0
        //x轴各个颗粒坐标
        mXTextPoint = if (xTextSize > 0) {
            // With 3 labels over a rect from 0 to 300 the positions are 0, 150 and 300.
            val arrays = Array(xTextSize) { 0f }
            arrays[0] = contentRect.left
            arrays[xTextSize - 1] = contentRect.right
            val width = (contentRect.right - contentRect.left) / (xTextSize - 1)
            for (i in 1 until xTextSize - 1) {
                arrays[i] = contentRect.left + i * width
            }
            arrays
        } else {
            emptyArray()
        }

        //y轴颗粒坐标
        val arrays = Array(axisConfig.verLineCount + 1) { 0f }
        mYPoint = arrays
        // Leaves a band of label text size plus X_TEXT_SPACE under the chart for the x labels.
        val bottom = contentRect.bottom - axisConfig.labelTextSize - X_TEXT_SPACE
        val yStep = (bottom - contentRect.top) / axisConfig.verLineCount
        arrays[0] = bottom
        for (i in 1..axisConfig.verLineCount) {
            // Index 0 is the baseline and index verLineCount is the top row. With a bottom of 200,
            // a top of 0 and 4 divisions this gives 200, 151, 101, 51 and 1.
            arrays[i] = bottom - i * yStep + 1
        }

    }

    /**
     * 绘制所有表格分割线
     */
    fun drawDividLine(canvas: Canvas?) {
        mPaint.strokeWidth = axisConfig.scale
        mLinePaint.color = axisConfig.highlightIndex
        val minLineY = 0
        val maxLineY = max(axisConfig.verLineCount,0)
        mLinePaint.color = axisConfig.dividerColor
        if (axisConfig.lineWidth > 0) {
            mLinePaint.strokeWidth = axisConfig.lineWidth.toFloat()
        }
        // Inner rows are drawn dashed, 8 px on and 8 px off; the baseline and the top row are
        // solid.
        val effects = DashPathEffect(floatArrayOf(8f, 8f), 2f)
        mLinePaint.style = Paint.Style.STROKE
        val path = Path()
        for (i in minLineY..maxLineY) {
            path.reset()
            if (i >= mYPoint.size) continue
            var yValue = mYPoint[i]
            if (i == 0) {
                // Moves the baseline down by one pixel.
                ++yValue
                mLinePaint.pathEffect = null
            } else {
                if (i == maxLineY) {
                    mLinePaint.pathEffect = null
                } else {
                    mLinePaint.pathEffect = effects
                }
            }
            path.moveTo(contentRect.left, yValue)
            path.lineTo(contentRect.right, yValue)
            canvas?.drawPath(path, mLinePaint)
        }
        // Cleared so that the vertical dividers and the series drawn afterwards are not dashed.
        mLinePaint.pathEffect = null

        val maxRowY = max(axisConfig.xDividerCount, 0)
        // Vertical dividers are drawn at x-label indices 0 to xDividerCount, from the top of the
        // content rect down to the baseline.
        for (i in minLineY..maxRowY) {
            if (i >= mXTextPoint.size) continue
            canvas?.drawLine(mXTextPoint[i], contentRect.top, mXTextPoint[i], mYPoint[0], mLinePaint)
        }
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Skips drawing until onMeasure has given contentRect a positive size.
        if (contentRect.right - contentRect.left <= 0f
            || contentRect.bottom - contentRect.top <= 0f) return

        // The grid is drawn first so that the series and labels paint over it.
        drawDividLine(canvas)

        drawLines(canvas, leftCoe, leftYMin, leftLines)
        drawLines(canvas, rightCoe, rightYMin, rightLines)

        drawXTexts(canvas)
        drawYAxis(canvas)

    }

    /**
     * 绘制左右y轴文字
     */
    fun drawYAxis(canvas: Canvas?) {
        mPaint.color = axisConfig.textColor
        mPaint.textSize = axisConfig.valueTextSize
        if (leftYStep > 0f) {
            mPaint.textAlign = Paint.Align.LEFT
            // Left labels are left-aligned just inside the left edge, and right labels
            // right-aligned just inside the right edge. A % suffix is added when any series on
            // that side has a label.
            drawYLabels(canvas, true, leftLines.filter { it.hasLabel }.isNotEmpty())
        }
        if (rightYStep > 0f && axisConfig.drawRightAxis) {
            mPaint.textAlign = Paint.Align.RIGHT
            drawYLabels(canvas, false, rightLines.filter { it.hasLabel }.isNotEmpty())
        }
    }

    /**
     * 计算左右y轴换算系数和x轴每份的宽度
     */
    fun calcScales() {
        //左右换算系数
        val leftCoe = if (leftYStep == 0f) 0f
        else (mYPoint[0] - mYPoint[axisConfig.verLineCount]) / (leftYStep * axisConfig.verLineCount)

        val rightCoe = if (rightYStep == 0f) 0f
        else (mYPoint[0] - mYPoint[axisConfig.verLineCount]) / (rightYStep * axisConfig.verLineCount)
        this.leftCoe = leftCoe
        this.rightCoe = rightCoe

        //x轴每份的宽度
        val xStep = if (axisConfig.pointCount - 1 == 0) 0f else
            (contentRect.right - contentRect.left - axisConfig.linePadding * 2) / (axisConfig.pointCount - 1)
        this.xStep = xStep
    }
    /**
     * 绘制 x轴的每个颗粒文字
     */
    fun drawXTexts(canvas: Canvas?): Unit? = axisConfig.labels?.takeIf { axisConfig.drawLabels }?.let { labels ->
        mPaint.color = axisConfig.xTextColor
        mPaint.textSize = axisConfig.labelTextSize
        var metrics = mPaint.fontMetrics
        mXTextPoint.size.run {
            if (this > 0) {
                for (i in 0 until this) {
                    // The first label is left-aligned and the last right-aligned, so both end
                    // labels stay within the content rect.
                    mPaint.textAlign = when {
                        i == 0 -> {
                            Paint.Align.LEFT
                        }
                        i == this - 1 -> {
                            Paint.Align.RIGHT
                        }
                        else -> {
                            Paint.Align.CENTER
                        }
                    }
                    // The baseline of the text sits below the chart baseline by the font ascent
                    // plus X_TEXT_SPACE, inside the band that calcPoints reserved.
                    canvas?.drawText(labels[i], mXTextPoint[i], mYPoint[0] - metrics.ascent + X_TEXT_SPACE, mPaint)

                }
            }
        }

    }

    /**
     * 绘制y轴文字 @param isLeft true为左y轴 反之为右y轴
     */
    fun drawYLabels(canvas: Canvas?, isLeft: Boolean, percentScale: Boolean) {
        // Middle row index: (4+1)/2 = 2 for four divisions.
        val mCenterYAxis = (axisConfig.verLineCount + 1) / 2
        for (i in 0..axisConfig.verLineCount) {
            // The top label hangs below its line, the middle label is centred on its line, and the
            // other labels sit above their lines, raised by labelBaseOffset.
            var y: Float = if(i == axisConfig.verLineCount){
                mYPoint[i] - mPaint.fontMetrics.ascent
            }else{
                if(i == mCenterYAxis){
                    mYPoint[i]- mPaint.fontMetrics.ascent - HistogramViewHelper.measureFontHeight(mPaint)/2
                }else{
                    mYPoint[i] - mPaint.fontMetrics.descent - axisConfig.labelBaseOffset
                }
            }
            val minValue: Float = if (isLeft) leftYMin else rightYMin
            val yStep = if (isLeft) leftYStep else rightYStep
            var value = FormatUtils.formatNumberOrPercent((minValue + yStep * i).toString())
            if (percentScale) {
                value = "$value%"
            }
            if(axisConfig.isPercent){
                // In percent mode, rows below the middle (nearer the baseline) take upColor, rows
                // above it take downColor, and the middle row keeps the text color.
                mPaint.color = if(i == mCenterYAxis){
                    axisConfig.textColor
                }else if(i < mCenterYAxis){
                    axisConfig.upColor
                }else{
                    axisConfig.downColor
                }
            }
            val x = if (isLeft) contentRect.left + axisConfig.yLabelPadding else contentRect.right - axisConfig.yLabelPadding
            canvas?.drawText(value, x, y, mPaint)
        }
    }

    /**
     * 绘制所有线
     */
    fun drawLines(canvas: Canvas?, coe: Float, minY: Float, list: MutableList<LineModel>?) {
        list ?: return
        val path = Path()
        var startX = contentRect.left + axisConfig.linePadding
        // 绘制点数取各条线与配置点数中的最小值
        var count = axisConfig.pointCount
        list.forEach { model ->
            if (model.values.isEmpty() || !model.isVisible) return@forEach
            mLinePaint.strokeWidth = model.strokeWidth
            mLinePaint.style = Paint.Style.STROKE
            if(axisConfig.isPercent && !axisConfig.isColorFixed){
                // In percent mode, unless colors are fixed, a series whose first value is higher
                // than its last is drawn in upColor, and otherwise in downColor.
                mLinePaint.color = if (model.values[0] > model.values[model.values.size-1]){
                    axisConfig.upColor
                }else{
                    axisConfig.downColor
                }
            }else{
                mLinePaint.color = model.fallbackColor
            }
            // With minY 0 and coe 4, a value of 25 is plotted 100 px above the baseline.
            var startY = mYPoint[0] - (model.values[0] - minY) * coe
            path.reset()
            path.moveTo(startX, startY)
            // count carries over from one series to the next, so each series is cut to the
            // shortest length seen so far, itself included.
            count = min(model.values.size, count)
            if(1 < count){
                for (i in 1 until count) {
                    val x = startX + i * xStep
                    val y = mYPoint[0] - (model.values[i] - minY) * coe
                    path.lineTo(x,y)
                }
            }
            canvas?.drawPath(path,mLinePaint)

            if(model.hasGradient) {
                val gradientPath = Path()
                gradientPath.addPath(path)
                // The fill closes the line down to the baseline at its last point and back to its
                // start. The gradient runs top to bottom over the whole view height.
                gradientPath.lineTo(startX + (count-1)*xStep, mYPoint[0] )
                gradientPath.lineTo(startX , mYPoint[0] )
                gradientPath.close()
                var shader = LinearGradient(0f, 0f, 0f, this.height.toFloat(), model.gradientColors, model.gradientStops, Shader.TileMode.CLAMP)
                mLinePaint.style = Paint.Style.FILL
                mLinePaint.shader = shader
                canvas?.drawPath(gradientPath, mLinePaint)
                // Cleared so that the next series is stroked with a plain color.
                mLinePaint.shader = null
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
        // The watermark is decoded only if the config present at inflation asks for it; a later
        // configAxis does not load it.
        if (axisConfig.hasWaterMark) {
            waterMarkBitmap = BitmapFactory.decodeResource(resources, R.drawable.dp_bid_waterflag)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The content area is the measured size minus the padding, and the grid and scales are
        // rebuilt for it.
        contentRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), (measuredWidth - paddingRight).toFloat(), (measuredHeight - paddingBottom).toFloat())
        calcPoints()
        calcScales()
    }

    fun updateView(){
        // postInvalidate lets a redraw be requested from a thread other than the UI thread.
        postInvalidate()
    }

    fun configAxis(config: LineChartAxisConfig){
        axisConfig = config
    }

}
