/*
 * Draws a small, non-interactive MPAndroidChart line chart from one series of price strings.
 * updateChart is the only method that renders. It widens the min/max range so it includes
 * lastPrice, then builds the price series, a one-point series and a dashed limit line, all shifted
 * down by a common base value. Finally it installs them on the chart and redraws. getLineData,
 * getLastPriceLineData and getLimitLine each compute that base from their own min and max
 * arguments, so they must receive identical values or the line, fill and limit line stop aligning.
 */
package com.obdatro.imaster.optional.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.ViewSelfStockChartBinding
import com.jalvirex.aqf.bean.TimeSharingBean
import kotlin.math.max
import kotlin.math.min

class SelfPriceChartView : RelativeLayout {
    private lateinit var binding: ViewSelfStockChartBinding
    /**
     * Default upper bound of the x axis. updateChart raises it to totalCount when that is larger,
     * so a series shorter than the bound ends before the right edge instead of being stretched to
     * fill it.
     */
    private val MAX_X_NUM = 242f

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating with attachToRoot true adds the layout as a child of this view; configChart
        // must run afterwards because it reads binding.chart.
        binding = ViewSelfStockChartBinding.inflate(LayoutInflater.from(context), this, true)
        configChart()
    }

    /**
     * Zero viewport offsets plus the disabled legend, description, x axis and touch handling let
     * the plot fill the whole view. The left axis stays enabled because updateChart attaches the
     * limit line to it.
     */
    private fun configChart() {
        binding.chart.setNoDataText(" ");
        binding.chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        binding.chart.legend.isEnabled = false
        binding.chart.setBackgroundColor(Color.parseColor("#00000000"))
        binding.chart.description.isEnabled = false
        binding.chart.setTouchEnabled(false)
        binding.chart.setDrawGridBackground(false)
        binding.chart.setDragEnabled(false)
        binding.chart.setScaleEnabled(false)
        binding.chart.setScaleXEnabled(false)
        binding.chart.setScaleYEnabled(false)
        binding.chart.setPinchZoom(false)

        val xAxis = binding.chart.xAxis
        xAxis.axisMaximum = MAX_X_NUM
        xAxis.axisMinimum = 0.toFloat()
        xAxis.setDrawAxisLine(false)
        binding.chart.xAxis.isEnabled = false
        binding.chart.xAxis.spaceMin = 0f

        val leftAxis = binding.chart.axisLeft
        // spaceTop and spaceBottom are percentages of the data range that MPAndroidChart adds as
        // padding above and below the plotted values.
        leftAxis.spaceTop = 5f
        leftAxis.spaceBottom = 5f
        leftAxis.setDrawAxisLine(false)
        leftAxis.disableAxisLineDashedLine()
        leftAxis.setDrawGridLinesBehindData(false)
        leftAxis.setDrawGridLines(false)
        val rightAxis = binding.chart.axisRight
        rightAxis.isEnabled = false
        binding.chart.axisLeft.isEnabled = true
    }

    private fun getLineData(
        bean: TimeSharingBean,
        lastPrice: Float,
        minPrice: Float,
        maxPrice: Float,
        status: Int
    ): LineDataSet {
        val prices = bean.prices

        //纵轴的基准值，用于显示昨收轴线的位置。
        val baseValue = minPrice - (maxPrice - minPrice) * 0.05f
        val yVals: MutableList<Entry> = ArrayList(prices.size)
        var i = 0
        val size = prices.size
        while (i < size) {
            val currentValueString = prices[i]
            // Each y value is the price minus baseValue, and x is the price's index in prices.
            // With min 10 and max 12, baseValue is 10 - 2 * 0.05 = 9.9, so a price of "11" is
            // plotted at 1.1.
            val currentValue = currentValueString.toFloat() - baseValue
            yVals.add(Entry(i.toFloat(), currentValue))
            ++i
        }
        val set = LineDataSet(yVals, null)
        set.disableDashedLine()
        // Only the sign of status chooses the stroke color and gradient drawable; a status of zero
        // falls through to the third style.
        when {
            status > 0 -> {
                set.color = Color.parseColor("#FF5122")
                set.fillDrawable = resources.getDrawable(
                    R.drawable.imaster_uikit_bg_small_chart_gradient_pink
                )
            }
            status < 0 -> {
                set.color = Color.parseColor("#12B370")
                set.fillDrawable = resources.getDrawable(
                    R.drawable.imaster_uikit_bg_small_chart_gradient_green
                )
            }
            else -> {
                set.color = Color.parseColor("#666666")
                set.fillDrawable = resources.getDrawable(
                    R.drawable.imaster_uikit_bg_small_chart_gradient_grey
                )
            }
        }
        set.lineWidth = 1f
        set.setDrawCircles(false)
        set.setDrawValues(false)
        set.setDrawCircleHole(false)
        set.setDrawFilled(true)
        return set
    }

    /**
     * Builds a single point at x 0 whose y is lastPrice shifted by the same base. Because it is
     * part of the chart data, the automatically computed y range includes that level.
     */
    private fun getLastPriceLineData(
        lastPrice: Float,
        minPrice: Float,
        maxPrice: Float
    ): LineDataSet {
        //纵轴的基准值，用于显示昨收轴线的位置。
        val baseValue = minPrice - (maxPrice - minPrice) * 0.05f
        val yVals: MutableList<Entry> = ArrayList(1)
        yVals.add(Entry(0F, lastPrice - baseValue))
        val set = LineDataSet(yVals, null)
        set.disableDashedLine()
        set.lineWidth = 0.1f
        set.setDrawCircles(false)
        set.setDrawValues(false)
        set.setDrawCircleHole(false)
        set.setDrawFilled(true)
        return set
    }

    /**
     * Returns a dashed horizontal line at lastPrice minus the base. With min 10, max 12 and
     * lastPrice 11, it sits at 1.1, on the same shifted scale as the series.
     */
    fun getLimitLine(lastPrice: Float, minPrice: Float, maxPrice: Float): LimitLine {
        val baseValue = minPrice - (maxPrice - minPrice) * 0.05f
        val yAxisLimitLine = LimitLine(lastPrice - baseValue)
        yAxisLimitLine.lineWidth = 0.5f
        yAxisLimitLine.enableDashedLine(5f, 5f, 0f)
        yAxisLimitLine.lineColor = Color.parseColor("#cccccc")
        return yAxisLimitLine
    }

    /**
     * 根据接口返回的数据刷新折线图
     */
    fun updateChart(
        timeSharingBean: TimeSharingBean?,
        lastPrice: Float?,
        minPrice: Float?,
        maxPrice: Float?,
        status: Int,
        isSuspend: Boolean
    ) {
        val priceArray: ArrayList<String>? = timeSharingBean?.prices
        when {
            // Suspension takes precedence over any data. The fixed arguments 50, 0 and 100 give a
            // base of -5, so the single point and the limit line both sit at 55, whatever the bean
            // holds.
            isSuspend -> {
                val pricesLineData = getLastPriceLineData(50f, 0f, 100f)
                val yAxisLimitLine = getLimitLine(50f, 0f, 100f)
                binding.chart.data = LineData(pricesLineData)
                binding.chart.axisLeft.removeAllLimitLines()
                binding.chart.axisLeft.addLimitLine(yAxisLimitLine)
                binding.chart.invalidate()
            }
            // Every argument must be non-null and prices non-empty; otherwise the else branch
            // clears the chart instead of leaving earlier data visible.
            timeSharingBean != null && priceArray != null && priceArray.size > 0 && lastPrice != null && minPrice != null && maxPrice != null -> {
                // Widening the range by lastPrice keeps the limit line inside it. For example, max
                // 12 and lastPrice 12.5 give currentMaxPrice 12.5, and the base is computed from
                // that.
                val currentMaxPrice = max(maxPrice, lastPrice)
                val currentMinPrice = min(minPrice, lastPrice)
                val pricesLineData =
                    getLineData(timeSharingBean, lastPrice, currentMinPrice, currentMaxPrice, status)
                val lastPriceLineData =
                    getLastPriceLineData(lastPrice, currentMinPrice, currentMaxPrice)
                val yAxisLimitLine =
                    getLimitLine(lastPrice, currentMinPrice, currentMaxPrice)
                binding.chart.xAxis.axisMaximum =
                    max(MAX_X_NUM, timeSharingBean.totalCount.toFloat())
                // The fill formatter receives the limit line's already shifted value, so the
                // gradient's lower edge is tied to that level.
                pricesLineData.fillFormatter = PriceFillFormatter(yAxisLimitLine.limit)

                binding.chart.data = LineData(pricesLineData, lastPriceLineData)

                // Removing the old lines before adding the new one keeps exactly one limit line
                // across repeated updates.
                binding.chart.axisLeft.removeAllLimitLines()
                binding.chart.axisLeft.addLimitLine(yAxisLimitLine)
                binding.chart.invalidate()
            }
            else -> {
                binding.chart.clear()
            }
        }
    }

    /**
     * Returns the y at which the fill ends: the smaller of the stored level and the data set's
     * minimum y. It falls back to the stored level when no data set is passed. For example, a
     * level of 1.1 and a yMin of 0.4 give 0.4, so the fill reaches the series' lowest point.
     */
    class PriceFillFormatter(val lastPrice: Float) : IFillFormatter {
        override fun getFillLinePosition(
            dataSet: ILineDataSet?,
            dataProvider: LineDataProvider?
        ): Float {
            val yMin = dataSet?.yMin ?: lastPrice
            return min(lastPrice, yMin)
        }
    }
}
