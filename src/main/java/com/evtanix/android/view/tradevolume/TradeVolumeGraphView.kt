/*
 * Draws a fixed 60-slot chart with these parts: volume bars coloured by the sign of each mColor
 * entry, a line series over them, five grid lines with labels at both edges, three time labels at
 * the bottom, and a crosshair at the touched slot. onMeasure builds the slot x positions, and both
 * drawing and touch lookup index into them. onDraw must call its helpers in order. drawTimeLabels
 * sets the text size and returns the text height that bounds the plot. drawGridLines fills mAxisY,
 * drawVolumeBars sets mBarWidth for drawBrokenLine, and drawBrokenLine stores the points that
 * drawCrosshair reads.
 */
package com.evtanix.android.view.tradevolume

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R
import kotlin.math.abs

class TradeVolumeGraphView : View {

    companion object {
        // X轴数据点数量
        const val DATA_LENGTH = 60

        /**
         * Number of grid lines. drawGridLines divides by AXIS_SIZE - 1, so this must be at least
         * 2.
         */
        const val AXIS_SIZE = 5             // 坐标轴数量
    }


    // 监听器
    var mTouchListener: ((index: Int, event: MotionEvent) -> Unit)? = null

    // 拖拽相关配置
    private var mIsDragging = false
    /**
     * Down position, compared on later moves to decide between a horizontal drag and a vertical
     * scroll.
     */
    private var mDownX = 0f
    private var mDownY = 0f
    private val touchSlop: Int by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    // 成交量数据
    var mVolumeData: List<Double> = listOf()

    // 折线图数据
    var mBrokenLineData: List<Double> = listOf()

    /**
     * Per-slot sign markers: a positive entry gives a red bar, and zero or negative gives green. A
     * missing entry defaults to red.
     */
    var mColor: List<Int> = listOf()

    // 时间列表
    var mTime: List<String> = listOf()

    /**
     * Matched by index to mAxisY, so the first entry sits on the bottom grid line. Entries past
     * five are ignored, and missing ones draw as empty text.
     */
    var mLeftAxisText: List<String> = listOf()

    var mRightAxisText: List<String> = listOf()

    // 最大值
    var mVolumeMaxData: Float = 1f
    /**
     * Divisors for bar and line heights: a value equal to its maximum reaches the top grid line.
     */
    var mBrokenLineMaxData: Float = 1f

    // 默认字体大小
    var mTextSize = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)

    // Y轴坐标
    private var mAxisY: List<Float> = listOf()

    // X轴坐标
    private var mXPositions: List<Float> = listOf()

    // 画笔
    private var mPaint = Paint().apply {
        isAntiAlias = true
    }

    // 十字线X
    private var mSelectedIndex = -1                                                         // 十字标线，标记当前选中的索引，默认值为-1

    // 保存折线图的点坐标
    private var mBrokenLinePoints: List<Pair<Float, Float>> = listOf()

    // 每个条形柱的宽度
    private var mBarWidth = -1


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制时间文本
        val timeTextHeight = drawTimeLabels(canvas)

        // 去掉时间文本高度，并额外留出30px
        val maxHeight = height - timeTextHeight - 30f
        // 绘制网格
        drawGridLines(canvas, maxHeight)

        Logger.c("TradeVolumeGraphView onDraw " + mLeftAxisText.joinToString(", "))

        // 最上方网格线的Y坐标
        val minY = if (mAxisY.isEmpty()) {
            null
        } else {
            mAxisY
        }?.last() ?: 0f

        // 有数据才绘制
        if (mVolumeData.isNotEmpty() || mBrokenLineData.isNotEmpty()) {
            // 绘制成交量
            drawVolumeBars(canvas, minY, maxHeight)

            // 绘制折线图
            drawBrokenLine(canvas, minY, maxHeight)

            // 绘制坐标轴
            drawAxisText(canvas)

            // 绘制选中态十字线
            drawCrosshair(canvas, minY, maxHeight)
        }
    }

    /**
     * Content width is split into 179 units: each slot takes a 2-unit bar plus a 1-unit gap, and
     * the last slot has no gap. For example, width 358 places slots 6 px apart at 0, 6, …, 354.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 计算X轴坐标
        mXPositions = List(DATA_LENGTH) { index ->

            ((measuredWidth.toFloat() - paddingStart - paddingEnd) / (DATA_LENGTH * 3 - 1) * 3) * index
        }
    }

    /**
     * Consumes every event and redraws even when no listener is set.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 调用处理触摸事件的方法
        handleTouch(event)
        invalidate() // 重绘视图，以便更新绘制内容
        return true // 标记事件已经被处理，防止继续传递
    }

    /**
     * 处理触摸事件
     * 1. 按下或滑动时记录选中的索引，用于绘制十字线
     * 2. 手指离开或取消时清除选中
     * 3. 按下时禁止父控件拦截事件，垂直滑动时再允许父控件拦截
     * 4. 仅在设置了监听器时处理，并回调选中的索引
     */
    fun handleTouch(event: MotionEvent) {
        // With no listener, mSelectedIndex stays -1 and no crosshair is drawn. The lookup picks
        // the slot before the first position at or past the touch. With 6 px slots, x = 13 finds
        // index 3 and selects 2. A touch at or left of 0, or past every position, selects the last
        // slot.
        mTouchListener?.let {
            // 第一个X坐标不小于触摸点的索引
            val index = mXPositions.indexOfFirst { it >= event.x }
            // 取前一个点的索引，为负数时取最后一个
            val finalIndex = if (index - 1 < 0) mXPositions.lastIndex else index - 1

            // 处理触摸事件
            when (event.action) {
                // The direction is not known yet, so the parent is blocked from intercepting until
                // the movement shows one.
                MotionEvent.ACTION_DOWN -> {
                    // 手指按下时，保存当前选中项
                    mSelectedIndex = finalIndex
                    mIsDragging = false
                    // 记录按下时的坐标
                    mDownX = event.x
                    mDownY = event.y
                    // ACTION_DOWN 时，我们不能确定是水平拖动还是垂直拖动，禁止父控件拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    // 手指移动时，选中的项也要同步更新
                    mSelectedIndex = finalIndex
                    // The direction is decided once: after a horizontal drag is recognised, later
                    // moves skip these checks and the parent stays blocked.
                    if (!mIsDragging) {
                        // 计算当前的坐标差
                        val dx = abs(event.x - mDownX)
                        val dy = abs(event.y - mDownY)

                        // A move past the slop on both axes matches neither branch and is checked
                        // again on the next move. A vertical move lets the parent intercept, and
                        // this view then receives ACTION_CANCEL.
                        if (dx >= touchSlop && dy < touchSlop) {
                            // 如果X方向的移动距离超过了 touchSlop，且Y方向移动很小，认为是水平拖动
                            mIsDragging = true
                        }

                        // 如果移动是垂直的，父控件应当处理事件
                        if (dy >= touchSlop && dx < touchSlop) {
                            // 垂直拖动时，不禁止父控件拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }

                // The crosshair is hidden, but the listener still receives the slot under the
                // finger. event.action is unmasked, so other-pointer actions match no branch.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // 手指抬起或取消操作时，清空选中项
                    mSelectedIndex = -1
                }
            }
            // 回调触摸事件
            it.invoke(finalIndex, event)
        }
    }

    /**
     * 绘制成交量
     *
     * @param canvas 画布
     * @param maxY 最上方网格线的Y坐标
     * @param maxHeight 最下方网格线的Y坐标，柱子从这里向上绘制
     */
    fun drawVolumeBars(canvas: Canvas, maxY: Float, maxHeight: Float) {
        // For example, volume 50 with max 100 over a 210 px range gives a 105 px bar topped at
        // 135. mXPositions is indexed directly, so the data lists must hold at most DATA_LENGTH
        // values.
        val heightRange = maxHeight - maxY
        // Integer division can make the bar narrower than two units: width 400 gives a 4 px bar
        // while slots sit about 6.7 px apart.
        mPaint.style = Paint.Style.FILL
        // 计算每个条形柱的宽度
        mBarWidth = (measuredWidth - paddingStart - paddingEnd) / (60 * 3 - 1) * 2
        // 绘制每个条形柱
        mVolumeData.forEachIndexed { index, volume ->
            // 设置颜色 增涨颜色 和跌颜色
            mPaint.color = ThemeManager.getColor(
                context,
                mColor.getOrNull(index)?.let {
                    // Only a strictly positive marker selects red.
                    if (it > 0) {
                        R.color.hx_hangqing_volumegrap_red
                    } else {
                        R.color.hx_hangqing_volumegrap_green
                    }
                } ?: R.color.hx_hangqing_volumegrap_red
            )
            // 按最大值比例计算柱子高度
            val barHeight = volume.toFloat() / mVolumeMaxData * heightRange

            // 绘制柱状图（从底部终点画）
            canvas.drawRect(
                mXPositions[index], // 左坐标
                maxHeight - barHeight, // 顶部坐标
                mXPositions[index] + mBarWidth, // 右坐标
                maxHeight,
                mPaint
            )
        }
    }

    /**
     * 绘制折线图
     */
    fun drawBrokenLine(canvas: Canvas, maxY: Float, maxHeight: Float) {
        val heightRange = maxHeight - maxY
        // 设置画笔为描边模式
        mPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f // 设置描边宽度
            color = ThemeManager.getColor(
                context,
                R.color.hx_hangqing_volumegrap_yellow
            )
        }
        // Line points sit at bar centres. Before the first volume draw, mBarWidth is -1, which
        // integer-divides to 0.
        var barCenter = (mBarWidth / 2).toFloat()
        var lastX = barCenter
        // Slot 0 is at x 0, so the first segment ends where it starts and has zero length.
        var lastY = maxHeight - (mBrokenLineData.firstOrNull() ?: 0.0).toFloat() / mBrokenLineMaxData * heightRange

        // 初始化一个空的列表，准备用来存储点
        val points = mutableListOf<Pair<Float, Float>>()

        // Only a zero in the final slot is skipped; zeros elsewhere are drawn. Skipping shortens
        // the points list, so drawCrosshair finds no point for that slot.
        mBrokenLineData.forEachIndexed { index, average ->
            if (average != 0.0 || index != (mBrokenLineData.lastIndex)) {
                val x = mXPositions[index] + barCenter
                val y = maxHeight - average.toFloat() / mBrokenLineMaxData * heightRange

                // 绘制折线图
                canvas.drawLine(lastX, lastY, x, y, mPaint)
                // 记录每个点的坐标
                points.add(Pair(x, y))
                // 更新上一个点的坐标
                lastX = x
                lastY = y
            }
        }
        // drawCrosshair reads these later in the same frame.
        mBrokenLinePoints = points
        // 恢复画笔设置
        mPaint.apply {
            // Stroke width 0 draws hairlines; the style stays STROKE until the next helper changes
            // it.
            strokeWidth = 0f
        }
    }

    /**
     * 绘制网格
     * @param maxHeight
     */
    fun drawGridLines(canvas: Canvas, maxHeight: Float) {
        mPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f
            color = ThemeManager.getColor(context, R.color.hx_hangqing_volumegrap_textcolor)
        }

        // The metrics use the text size set by drawTimeLabels. Four gaps span maxHeight minus one
        // text height, so the top line lands exactly at the text height.
        val fm = mPaint.getFontMetrics()
        // 5个线 中的4个长度
        val gap = (maxHeight - (fm.descent - fm.ascent)) / (AXIS_SIZE - 1)
        // 计算每条网格线的Y坐标
        mAxisY = List(AXIS_SIZE) { index ->
            val lineY = maxHeight - index * gap
            lineY
        }

        // 绘制 Y 轴坐标线
        mAxisY.forEach { lineY ->
            canvas.drawLine(0f, lineY, measuredWidth.toFloat(), lineY, mPaint)
        }
    }

    /**
     * 绘制坐标轴
     */
    fun drawAxisText(canvas: Canvas) {

        fun printTextWithHeight(
            canvas: Canvas,
            textList: List<String>,
            direction: Boolean // 左侧 true 右侧false
        ) {
            mPaint.color =
                ThemeManager.getColor(context, R.color.hx_hangqing_volumegrap_textcolor)
            mPaint.style = Paint.Style.FILL

            mAxisY.forEachIndexed { y, lineY ->
                val text = textList.getOrNull(y) ?: ""
                canvas.drawText(
                    text,
                    if (direction) { // 左侧
                        0f
                    } else {
                        // Right-aligned so the text ends at the view's right edge.
                        width - mPaint.measureText(text)
                    },
                    (lineY - 10), // 文本绘制在网格线上方10px
                    mPaint
                )
            }
        }
        // Labels follow mAxisY, so they depend on drawGridLines running first.
        printTextWithHeight(canvas, mLeftAxisText, true)
        printTextWithHeight(canvas, mRightAxisText, false)
    }

    /**
     * 绘制时间文本标签
     * @return 文本高度 用于判断坐标值范围
     */
    fun drawTimeLabels(canvas: Canvas): Float {
        // The text size set here also applies to the grid metrics and axis labels later in the
        // frame.
        mPaint.apply {
            style = Paint.Style.FILL
            textSize = mTextSize.toFloat()
            color = ThemeManager.getColor(context, R.color.hx_hangqing_volumegrap_textcolor)
        }
        val fm = mPaint.getFontMetrics()
        val textHeight = fm.descent - fm.ascent

        // Fewer than three entries draws nothing, and entries past the third are ignored.
        if (mTime.size >= 3) {
            // This is the pixel width of the first label. With width 720 and a 60 px label, the
            // middle label starts at 330 and the last at 660.
            val startY = mPaint.measureText(mTime[0])
            canvas.drawText(mTime[0], 0f, (height - textHeight) + 8, mPaint)
            canvas.drawText(
                mTime[1],
                (measuredWidth - startY) / 2,
                (height - textHeight) + 8,
                mPaint
            )
            canvas.drawText(
                mTime[2],
                measuredWidth - startY,
                (height - textHeight) + 8,
                mPaint
            )
        }
        // Returned even when nothing was drawn, so the plot area is always reserved.
        return fm.descent - fm.ascent
    }

    /**
     * 绘制选中的十字交叉线
     * @param canvas 画布
     * @param timeTextHeight 竖直线顶部的Y坐标
     * @param maxHeight 竖直线底部的Y坐标
     */
    fun drawCrosshair(canvas: Canvas, timeTextHeight: Float, maxHeight: Float) {
        // 如果没有选中任何项，直接返回
        if (mSelectedIndex == -1) return

        // 获取选中点的坐标
        val (x, y) = mBrokenLinePoints.getOrNull(mSelectedIndex) ?: return

        // 绘制竖直线（贯穿网格区域）
        mPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f
            color = ThemeManager.getColor(context, R.color.hx_hangqing_volumegrap_textcolor)
        }
        // Runs from the top grid line, which the caller passes as minY, down to the bottom line.
        canvas.drawLine(x, timeTextHeight, x, maxHeight, mPaint)

        mPaint.apply {
            // 绘制选中点的圆
            style = Paint.Style.FILL // 填充圆
            color = ThemeManager.getColor(
                context,
                R.color.hx_hangqing_volumegrap_yellow
            )
        }
        // Marker of radius 7 px on the line point of the selected slot.
        canvas.drawCircle(x, y, 7f, mPaint) // 绘制选中的点
    }

}
