/*
 * Draws a small line chart of a fund index inside the inflated FundStockItemBinding. Construction
 * inflates the layout, and configChart strips the chart down to a non-interactive line with no
 * axes, legend, description or grid. updateChart is then called with an index bean and the price
 * bounds. getLineData shifts each point against a baseline derived from those bounds before the
 * dataset is styled and handed to the chart.
 */
package com.obdatro.business.fund.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.obdatro.business.fund.R
import com.obdatro.business.fund.bean.BondFundIndexBean
import com.obdatro.business.fund.databinding.FundStockItemBinding

class FundStockLineView : RelativeLayout {
    /**
     * With a null context, initView is skipped, so the layout is not inflated and binding is never
     * assigned.
     */
    constructor(context: Context?) : super(context) {
        if (context != null) {
            initView(context);
        }
    }
    private lateinit var binding: FundStockItemBinding
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context);
    }

    private fun initView(context: Context) {
        binding=FundStockItemBinding.inflate(
            LayoutInflater.from(context),this,true);
        configChart()
    }

    /**
     * Zero viewport offsets let the line use the whole view. The no-data text is a single space,
     * so a cleared chart shows nothing readable.
     */
    private fun configChart() {
        binding.fundLineChart?.setNoDataText(" ");
        binding.fundLineChart?.setViewPortOffsets(0f, 0f, 0f, 0f);
        binding.fundLineChart?.legend?.isEnabled = false;
        binding.fundLineChart?.setBackgroundColor(Color.parseColor("#00000000"));
        binding.fundLineChart?.description?.isEnabled = false;
        binding.fundLineChart?.setTouchEnabled(false);
        binding.fundLineChart?.setDrawGridBackground(false);
        binding.fundLineChart?.isDragEnabled = false;
        binding.fundLineChart?.setScaleEnabled(false);
        binding.fundLineChart?.isScaleXEnabled = false;
        binding.fundLineChart?.isScaleYEnabled = false;
        binding.fundLineChart?.setPinchZoom(false);

        binding.fundLineChart?.xAxis?.axisMinimum = 0f;
        binding.fundLineChart?.xAxis?.setDrawAxisLine(false);
        binding.fundLineChart?.xAxis?.isEnabled = false;
        binding.fundLineChart?.xAxis?.spaceMin = 0f;

        // Keeps 5 percent of the data range as space above and below the plotted values, even
        // though the axis itself is hidden.
        binding.fundLineChart?.axisLeft?.spaceTop = 5f;
        binding.fundLineChart?.axisLeft?.spaceBottom = 5f;
        binding.fundLineChart?.axisRight?.isEnabled = false;
        binding.fundLineChart?.axisLeft?.isEnabled = false;
    }

    /**
     * Clears the chart when the bean, its Y values or either bound is missing, or when the Y list
     * is empty. Otherwise it builds new data and redraws through invalidate.
     */
    fun updateChart(indexBean: BondFundIndexBean?, minPrice: Float?, maxPrice: Float?) {
        val coordinateY = indexBean?.getCoordinateY()
        if (coordinateY == null || coordinateY!!.size <= 0 || minPrice == null || maxPrice == null) {
            binding.fundLineChart?.clear();
            return;
        }
        val lineData: LineData? = getLineData(indexBean!!, minPrice, maxPrice)
        binding.fundLineChart?.data = lineData
        binding.fundLineChart?.invalidate();
    }

    private fun getLineData(indexBean: BondFundIndexBean, minPrice: Float, maxPrice: Float): LineData? {
        val coordinateY: List<Float> = indexBean.getCoordinateY()
        // The baseline sits 5 percent of the price range below minPrice. With minPrice 10 and
        // maxPrice 20, offPrice is 0.5 and baseLinePrice is 9.5, so a price of 10 plots at 0.5 and
        // 20 plots at 10.5. Equal bounds give a zero offset and put minPrice exactly at zero.
        val offPrice = 0.05f * (maxPrice - minPrice)
        val baseLinePrice: Float = minPrice - offPrice
        val yVals: ArrayList<Entry> = ArrayList<Entry>(coordinateY.size)

        for (i in 0 until coordinateY.size) {
            var yValue = coordinateY.get(i)
            // 基准线
            yValue -= baseLinePrice
            // X is just the list index, so points are evenly spaced in list order starting at 0,
            // which matches the x-axis minimum set in configChart.
            val yEntry: Entry = Entry(i.toFloat(), yValue)
            yVals.add(yEntry)
        }

        // create a dataset
        val set1 = LineDataSet(yVals, null)
        set1.disableDashedLine();
        set1.setColor(Color.parseColor("#FF5122"));
        // The gradient drawable fills the area under the line once setDrawFilled is enabled below.
        // Circles and value labels are switched off, so only the line and the fill appear.
        set1.setFillDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.imaster_uikit_bg_small_chart_gradient_pink,
                resources.newTheme()
            )
        )
        set1.setLineWidth(1f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setDrawCircleHole(false);
        set1.setDrawFilled(true);

        // create a data object with the data sets
        return LineData(set1)
    }
}
