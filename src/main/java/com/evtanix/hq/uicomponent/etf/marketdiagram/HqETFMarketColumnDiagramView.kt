/*
 * Draws a market rise/fall chart: eleven coloured bars with counts above them, a label row under
 * the bars, and a bottom block of six totals laid out three per row. showDistributionStatist
 * stores the data, derives both value arrays, and schedules a redraw. onDraw lays out the totals
 * block from the bottom up, then the label row above it, then calls drawColumnDiagram, which
 * places the bars on top of the label row. The paints are shared and their text size and colour
 * are changed while drawing, so each step sets them again before use.
 */
package com.evtanix.hq.uicomponent.etf.marketdiagram

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.hq.uicomponent.etf.marketdiagram.bean.RiseAndFallData
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.plat.android.R

/**
 * ETF市场涨跌填图表
 */
class HqETFMarketColumnDiagramView : View {
    //字体画笔
    private var mTextPaint = Paint()
    //统计字体
    private var mTextValuePaint = Paint()

    //柱子
    private var mRectPaint = Paint()

    //柱子范围
    private var mRectF = RectF()
    /**
     * While null, onDraw draws nothing.
     */
    private var mRiseFallData: RiseAndFallData? = null
    private var mStatistTextSize = 0f
    private var mTextSize = 0f

    //图表离上面距离
    private var mTopMargin = 0f

    //图表文字离图表距离
    private var mBottomMargin = 0f
    private var mRectWidth = 0f
    /**
     * Eleven counts, paired by index with DRAW_TEXTS and with drawColors.
     */
    private var mDrawValues = intArrayOf()

    //统计数据
    private var mDrawStatistValue = arrayOf<String>()

    //行间距,图表上面离平均价格间隙，没
    private var mRowSpace = 0f

    //图表和图表文字间隙
    private var mDiagramStatistSpace = 0f

    //图表竖直方向偏移
    private var mDiagramTopMargin = 0f
    /**
     * Starts at -1, so the first setTheme call invalidates unless the current theme id is -1.
     */
    private var mCurrentTheme = -1

    constructor(context: Context?) : super(context) {
        initPaints()
        initSizes()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
        initSizes()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
        initSizes()
    }

    private fun initPaints() {
        mTextPaint.apply {
            isAntiAlias = true
        }
        mTextValuePaint.apply {
            textAlign = Paint.Align.RIGHT
            isAntiAlias = true
        }
        mRectPaint.apply {
            isAntiAlias = true
        }
    }

    /**
     * Sizes are resolved once, at construction; only mTextSize goes through
     * HXUISystemDimensHelper.
     */
    private fun initSizes() {
        mTextSize = HXUISystemDimensHelper.getDimensionPixelSize(
            context, R.dimen.hxui_dp_10
        ).toFloat()
        mStatistTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_14).toFloat()
        mTopMargin = resources.getDimensionPixelSize(R.dimen.hxui_dp_2).toFloat()
        mBottomMargin = resources.getDimensionPixelSize(R.dimen.hxui_dp_8).toFloat()
        mRectWidth = resources.getDimensionPixelSize(R.dimen.hxui_dp_16).toFloat()
        mRowSpace = resources.getDimensionPixelSize(R.dimen.hxui_dp_10).toFloat()
        mDiagramStatistSpace = resources.getDimensionPixelSize(R.dimen.hxui_dp_30).toFloat()
        mDiagramTopMargin = resources.getDimensionPixelSize(R.dimen.hxui_dp_15).toFloat()
    }

    /**
     * Shrinks the paint's own text size by 0.1 at a time until the text measures under maxWidth.
     * The caller's paint is left at the reduced size.
     */
    private fun setFitTextSize(str: String?, maxWidth: Float, paint: Paint) {
        if (str == null || str.equals("") || maxWidth <= 0) {
            return
        }
        var paintSize = paint.textSize
        while (paint.measureText(str) >= maxWidth) {
            paintSize -= 0.1f
            paint.textSize = paintSize
        }
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (mRiseFallData == null) {
            return
        }
        // These locals are content sizes and hide the view's width and height for the rest of the
        // method.
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        val textColor =
            ThemeManager.getColor(context, R.color.hx_hq_etf_market_over_text_gray_color)

        mTextPaint.apply{
            color = textColor
            textSize = mTextSize
        }
        mTextValuePaint.apply {
            color = textColor
            textSize = mStatistTextSize
        }
        val drawStatTexts = DRAW_STATIST_TEXTS
        if (mDrawStatistValue.size != drawStatTexts.size) {
            return
        }
        mTextPaint.textSize = mStatistTextSize.toFloat()
        // With a 300 px content width, each totals column is 1.05 × 300 / 3 = 105 px. The label is
        // left-aligned in a 78.75 px slot, and the value is right-aligned at its end, offset by
        // mRowSpace.
        val avgWidth = 1.05f * width / DRAW_STATIST_TEXTS_COLUMN
        val avgPriceWidth = (avgWidth * 0.75).toFloat()
        var drawStatLeftX = paddingLeft.toFloat()
        var drawStatRightX = paddingLeft + mRowSpace + avgPriceWidth
        // fontHeight is descent minus the negative ascent. For example, with descent 4, ascent
        // -14, height 200, no bottom padding and mRowSpace 10, the first row's baseline is 200 - 4
        // - 10 - 18 = 168.
        val baseLine = mTextPaint.descent()
        val from = mTextPaint.ascent()
        val fontHeight = baseLine - from
        val drawStatLeftY =
            height - paddingBottom - baseLine - mRowSpace - fontHeight
        var drawStatY = drawStatLeftY
        for (index in drawStatTexts.indices) {
            //换行
            if (drawStatLeftX >= width) {
                drawStatY = height - paddingBottom - baseLine
                drawStatLeftX = paddingLeft.toFloat()
                drawStatRightX = paddingLeft + mRowSpace + avgPriceWidth
            }
            val textStr = drawStatTexts[index]
            val statValue = mDrawStatistValue[index]
            val textWidth: Float = getFontWidth(mTextPaint, textStr)
            canvas?.drawText(textStr, drawStatLeftX, drawStatY, mTextPaint)
            // The size is reset on each item because setFitTextSize may have shrunk it for the
            // previous value.
            mTextValuePaint.textSize = mStatistTextSize.toFloat()
            val valueWidth: Float = getFontWidth(mTextValuePaint, statValue)
            // The value may use only the slot width left after its label; if it is wider, the
            // paint is shrunk to fit.
            val maxValueWidth = avgPriceWidth - textWidth
            if (maxValueWidth - valueWidth < 0) {
                setFitTextSize(statValue, maxValueWidth, mTextValuePaint)
            } else {
                // The paint keeps the full size that the value was measured at.
                mTextValuePaint.textSize = mStatistTextSize.toFloat()
            }
            mTextValuePaint.textAlign = Paint.Align.RIGHT
            mTextValuePaint.color = getDrawStatistColors(index)
            canvas?.drawText(statValue, drawStatRightX, drawStatY, mTextValuePaint)
            drawStatLeftX += avgWidth
            drawStatRightX += avgWidth
        }
        // The totals were drawn at the larger size; the labels and bar values use the small size.
        mTextPaint.textSize = mTextSize

        val drawTexts = DRAW_TEXTS
        // Integer division: each of the eleven labels gets an equal slot and is centred in it.
        val avgDrawWidth: Int = width / drawTexts.size
        // This is the height taken by the totals block plus mDiagramTopMargin; drawColumnDiagram
        // subtracts it from the space available to the bars.
        val mBottomRectHeight: Float = height - drawStatLeftY + mDiagramTopMargin
        var fixedDrawTextX = (paddingLeft + avgDrawWidth / 2).toFloat()
        // The label baseline sits above the first totals row by the descent plus
        // mDiagramStatistSpace.
        val fixedDrawTextY: Float = drawStatLeftY - mTextPaint.descent() - mDiagramStatistSpace
        drawTexts.indices.forEach { i ->
            val textStr = drawTexts[i]
            val textWidth = getFontWidth(mTextPaint, textStr)
            canvas?.drawText(textStr, fixedDrawTextX - textWidth / 2, fixedDrawTextY, mTextPaint)
            //绘制上面文字
            fixedDrawTextX += avgDrawWidth.toFloat()
        }
        drawColumnDiagram(canvas, fixedDrawTextY, mBottomRectHeight)
    }

    private fun drawColumnDiagram(
        canvas: Canvas?,
        columnDiagramY: Float,
        mBottomRectHeight: Float
    ) {
        // Colours are read from ThemeManager on every draw, so a theme change shows after an
        // invalidate.
        val drawColors = drawColors
        // If every count is 0 or less, maxValue is 0; getRectHeight returns 0 for those values
        // before it divides.
        val maxValue: Int = getMaxValue(mDrawValues)
        val width: Int = width - paddingLeft - paddingRight
        // This is the free width per slot. For example, 330 px with eleven 16 px bars gives (330 -
        // 176) / 11 = 14, so the first bar starts at 7 and each next bar is 30 px further right.
        val widthAvg: Float =
            (width - mDrawValues.size * mRectWidth) / mDrawValues.size
        var startX = paddingLeft + widthAvg / 2
        // Bar bottoms sit mBottomMargin above the top of the label text (the ascent is negative).
        val baseLine: Float = columnDiagramY + mTextPaint.ascent() - mBottomMargin
        // The tallest bar gets this height: the view height minus four small text heights, both
        // margins and the totals area.
        val heightForDraw = height - mTextSize * 4 - mBottomMargin - mTopMargin - mBottomRectHeight
        mRectPaint.style = Paint.Style.FILL
        for (index in mDrawValues.indices) {
            // drawColors has DRAW_RECT_SIZE entries, and mDrawValues has the same count once data
            // is set; an empty mDrawValues draws no bars.
            val color = drawColors[index]
            mRectPaint.color = color
            val rectHeight = getRectHeight(heightForDraw, maxValue.toFloat(), mDrawValues[index].toFloat())
            mRectF.set(startX, baseLine - rectHeight, startX + mRectWidth, baseLine)
            canvas?.drawRoundRect(mRectF, 0f, 0f, mRectPaint)
            val drawText = mDrawValues[index].toString()
            val drawTextWidth: Float = getFontWidth(mTextPaint, drawText)
            mTextPaint.color = getDiagramTextColors(drawText, index)
            // Each count is centred over its bar, mTopMargin above the bar top.
            canvas?.drawText(
                drawText,
                startX + mRectWidth / 2 - drawTextWidth / 2,
                baseLine - rectHeight - mTopMargin - mTextPaint.descent(),
                mTextPaint
            )
            startX += widthAvg + mRectWidth
        }
    }

    /**
     * A count of "0" is dark. Otherwise indices 0–4 are green, index 5 is dark, and the rest are
     * red. This matches the bar colours, except the flat bucket uses dark rather than gray.
     */
    private fun getDiagramTextColors(str: String, index: Int): Int {
        var color: Int =
            ThemeManager.getColor(context, R.color.hx_hq_etf_column_diagram_red_color)
        val greenColor: Int =
            ThemeManager.getColor(context, R.color.hx_hq_etf_column_diagram_green_color)
        val textDarkColor: Int =
            ThemeManager.getColor(context, R.color.hx_hq_etf_text_dark_color)
        if (str == "0") {
            return textDarkColor
        }
        if (index <= 4) {
            color = greenColor
        } else if (index == 5) {
            color = textDarkColor
        }
        return color
    }

    /**
     * Five green fall buckets, one gray flat bucket, then five red rise buckets, matching the
     * order of drawValues.
     */
    private val drawColors: IntArray
        /**
         * 获取绘图颜色
         */
        get() {
            val red: Int =
                ThemeManager.getColor(context, R.color.hx_hq_etf_column_diagram_red_color)
            val green: Int =
                ThemeManager.getColor(context, R.color.hx_hq_etf_column_diagram_green_color)
            val gray: Int =
                ThemeManager.getColor(context, R.color.hx_hq_etf_column_diagram_gray_color)
            val drawColors = IntArray(DRAW_RECT_SIZE)
            for (index in 0 until DRAW_RECT_SIZE) {
                drawColors[index] = if (index < 5) {
                    green
                } else if (index == 5) {
                    gray
                } else {
                    red
                }
            }
            return drawColors
        }

    /**
     * Indices 0 and 3 are green, 1 and 4 are dark, and 2 and 5 keep the default red. The order
     * follows DRAW_STATIST_TEXTS.
     */
    private fun getDrawStatistColors(index: Int): Int {
        var color = ThemeManager.getColor(context, R.color.hx_hq_etf_column_diagram_red_color)
        val green =
            ThemeManager.getColor(context, R.color.hx_hq_etf_column_diagram_green_color)
        val dark = ThemeManager.getColor(context, R.color.hx_hq_etf_text_dark_color)
        when (index) {
            //下跌
            0 -> color = green
            //跌停
            3 -> color = green
            //停牌
            4 -> color = dark
            //平家
            1 -> color = dark
        }
        return color
    }

    /**
     * Both derived arrays read mRiseFallData, so it must be assigned first.
     */
    fun showDistributionStatist(riseFallData: RiseAndFallData) {
        mRiseFallData = riseFallData
        mDrawValues = drawValues
        mDrawStatistValue = drawStatistValues
        postInvalidate()
    }

    /**
     * The order runs from the fall limit, through the falling buckets from largest to smallest,
     * the flat count and the rising buckets, up to the rise limit.
     */
    private val drawValues: IntArray
        private get() {
            val data = mRiseFallData
            if (data == null) {
                return intArrayOf()
            }

            return intArrayOf(
                data.fallLimit,
                data.getFallCount(6, 10),
                data.getFallCount(4, 6),
                data.getFallCount(2, 4),
                data.getFallCount(0, 2),
                data.rise0,
                data.getRiseCount(0, 2),
                data.getRiseCount(2, 4),
                data.getRiseCount(4, 6),
                data.getRiseCount(6, 10),
                data.riseLimit
            )
        }

    /**
     * Each count has STATIST_VALUE_PREFIX appended to it.
     */
    private val drawStatistValues: Array<String>
        private get() {
            val data = mRiseFallData
            if (data == null) {
                return arrayOf()
            }
            return arrayOf(
                "${data.fallCount}$STATIST_VALUE_PREFIX",
                "${data.rise0}$STATIST_VALUE_PREFIX",
                "${data.riseCount}$STATIST_VALUE_PREFIX",
                "${data.fallLimit}$STATIST_VALUE_PREFIX",
                "${data.suspendedCount}$STATIST_VALUE_PREFIX",
                "${data.riseLimit}$STATIST_VALUE_PREFIX"
            )
        }

    /**
     * 字符长度
     *
     * @param paint 画笔
     * @param text 显示文字
     */
    private fun getFontWidth(paint: Paint, text: String?): Float {
        // A null text measures as an empty string, with width 0.
        val txt = text ?: ""
        return paint.measureText(txt)
    }

    /**
     * The view redraws only when the theme id differs from the last one seen.
     */
    fun setTheme() {
        if (mCurrentTheme == ThemeManager.getCurrentTheme()) {
            return
        }
        mCurrentTheme = ThemeManager.getCurrentTheme()
        postInvalidate()
    }

    /**
     * 计算柱状图的高度
     *
     * @param heightForDraw 柱状绘图区域高度
     * @param maxValue      最大值
     * @param num           要展示的值
     */
    private fun getRectHeight(
        heightForDraw: Float,
        maxValue: Float,
        num: Float
    ): Float {
        // The height is proportional to the largest count: num 30, max 120 and heightForDraw 200
        // give 50. Zero or negative counts get no bar.
        return if (num <= 0) {
            0f
        } else {
            num / maxValue * heightForDraw
        }
    }

    /**
     * Starting at 0 means negative counts never raise the maximum, and an empty array gives 0.
     */
    private fun getMaxValue(array: IntArray): Int {
        var max = 0
        for (i in array) {
            max = max.coerceAtLeast(i)
        }
        return max
    }

    companion object {
        /**
         * The eleven bar labels are in the same order as drawValues.
         */
        private val DRAW_TEXTS = arrayOf(
            "跌停", "≥6%", "6~4%", "4~2%", "2~0%",
            "0%", "0~2%", "2~4%", "4~6%", "≥6%", "涨停"
        )
        private val DRAW_STATIST_TEXTS = arrayOf("下跌", "平家", "上涨", "跌停", "停牌", "涨停")
        private const val DRAW_RECT_SIZE = 11
        private const val STATIST_VALUE_PREFIX = "家"
        /**
         * The totals block has three totals per row.
         */
        private const val DRAW_STATIST_TEXTS_COLUMN = 3
    }
}
