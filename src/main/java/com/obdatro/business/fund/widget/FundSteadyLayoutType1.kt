/*
 * Renders one fund as a list row: a clickable card showing a name, up to two text labels, a badge,
 * a signed percentage profit and a small filled line chart. The constructors inflate the row
 * layout and set up the chart once. fillData binds the text fields and the click target from a
 * list item, and updateChart separately supplies the price series plus the min and max bounds that
 * the chart is scaled against. Either call needs initView to have run first, because the child
 * views are lateinit fields that it alone assigns.
 */
package com.obdatro.business.fund.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.obdatro.business.fund.Constants
import com.obdatro.business.fund.R
import com.obdatro.business.fund.bean.BondFundIndexBean
import com.obdatro.business.fund.bean.BondFundListBean
import com.obdatro.business.fund.databinding.FundLayoutSteadyType1Binding
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.utils.ListUtils
import com.obdatro.imaster.utils.ScreenUtils

import java.util.ArrayList
import java.util.Locale

/**
 * Each constructor routes to initView; the one taking a nullable context skips it on null, leaving
 * every lateinit view unassigned.
 */
class FundSteadyLayoutType1 : RelativeLayout {

    /**
     * Fixes the x range from 0 to this value, and points are placed by list index, so a series of
     * 121 points spans about half the chart width instead of stretching to fill it.
     */
    private val MAX_X_NUM = 242f

    lateinit var binding: ViewBinding

    lateinit var view_divider: View
    lateinit var line_chart: LineChart
    lateinit var iv_label1: ImageView
    lateinit var tv_lable2: TextView
    lateinit var tv_lable3: TextView
    lateinit var tv_name: TextView
    lateinit var tv_profit: TextView
    lateinit var tv_profit_period: TextView

    constructor(context: Context?) : super(context) {
        if (context != null) {
            initView(context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // RelativeLayout; they are then looked up by id because binding is typed as plain
        // ViewBinding.
        binding = FundLayoutSteadyType1Binding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        line_chart = binding.root.findViewById(R.id.line_chart)
        iv_label1 = binding.root.findViewById(R.id.iv_label1)
        tv_lable2 = binding.root.findViewById(R.id.tv_lable2)
        tv_lable3 = binding.root.findViewById(R.id.tv_lable3)
        tv_name = binding.root.findViewById(R.id.tv_name)
        tv_profit = binding.root.findViewById(R.id.tv_profit)
        tv_profit_period = binding.root.findViewById(R.id.tv_profit_period)
        view_divider = binding.root.findViewById(R.id.view_divider)

        configChart()
    }

    /**
     * 配置图表
     */
    private fun configChart() {
        // A single space as no-data text keeps a cleared chart visually blank instead of showing
        // the library's default message.
        line_chart.setNoDataText(" ")
        // Zero offsets let the line and its fill reach every edge of the view, with no room
        // reserved for axes or labels.
        line_chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        line_chart.legend.isEnabled = false
        line_chart.setBackgroundColor(Color.parseColor("#00000000"))
        // no description text
        line_chart.description.isEnabled = false

        // disable touch gestures
        line_chart.setTouchEnabled(false)

        line_chart.setDrawGridBackground(false)

        // disable dragging
        line_chart.setDragEnabled(false)
        // disable scaling
        line_chart.setScaleEnabled(false)
        line_chart.setScaleXEnabled(false)
        line_chart.setScaleYEnabled(false)

        line_chart.setPinchZoom(false)
        val xAxis: XAxis = line_chart.xAxis
        xAxis.axisMaximum = MAX_X_NUM
        xAxis.axisMinimum = 0f
        xAxis.setDrawAxisLine(false)
        line_chart.xAxis.isEnabled = false
        line_chart.xAxis.spaceMin = 0f
        val leftAxis = line_chart.getAxisLeft()
        // Five percent padding above and below keeps the line's peak and trough off the view's top
        // and bottom edges.
        leftAxis.spaceTop = 5f
        leftAxis.spaceBottom = 5f
        line_chart.axisRight.isEnabled = false
        line_chart.axisLeft.isEnabled = false
    }

    fun fillData(bean: BondFundListBean.FundListDTO) {
        //点击跳详情
        setOnClickListener {
            val impl = AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)
            impl?.start(
                context,
                String.format(Constants.FUND_WEB_DETAIL_URL, bean.fundCode)
            )
        }
        iv_label1.visibility = if (bean.isExcellent) View.VISIBLE else View.GONE
        // An empty label list hides both label views.
        if (ListUtils.isNotEmpty(bean.label)) {
            // Only the first two labels are shown; any further entries are ignored.
            tv_lable2.visibility = if (bean.label.size >= 1) View.VISIBLE else View.GONE
            tv_lable2.text = if (bean.label.size >= 1) bean.label[0] else ""
            tv_lable3.visibility = if (bean.label.size >= 2) View.VISIBLE else View.GONE
            tv_lable3.text = if (bean.label.size >= 2) bean.label[1] else ""
        } else {
            tv_lable2.visibility = View.GONE
            tv_lable3.visibility = View.GONE
        }

        tv_name.text = bean.fundName
        // A zero profit clears the text and sets the neutral color.
        if (bean.profitFloat == 0f) {
            tv_profit.text = ""
            tv_profit.setTextColor(Color.parseColor("#333333"))
        } else {
            // The fraction is scaled to a percentage, e.g. 0.0123 becomes "1.23%" and then
            // "+1.23%"; the default locale may use a comma as the decimal separator.
            val money: String =
                String.format(Locale.getDefault(), "%.2f%%", bean.profitFloat * 100)
            var styledString = SpannableString(
                if (bean.profitFloat > 0) "+$money" else money
            )
            // The span covers only the final character, the percent sign, drawing it at 14dp
            // independently of the number's size.
            styledString.setSpan(
                AbsoluteSizeSpan(
                    ScreenUtils.dpToPx(
                        context,
                        14f
                    ).toInt()
                ), styledString.length - 1,
                styledString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_profit.text = styledString
            // Positive and negative values get distinct colors; the last branch repeats the
            // neutral color used for zero.
            if (bean.profitFloat > 0) {
                tv_profit.setTextColor(Color.parseColor("#eb4a38"))
            } else if (bean.profitFloat < 0) {
                tv_profit.setTextColor(Color.parseColor("#12b370"));
            } else {
                tv_profit.setTextColor(Color.parseColor("#333333"));
            }
        }
        tv_profit_period.text = bean.desc
    }

    fun updateChart(bean: BondFundIndexBean?, minPrice: Float?, maxPrice: Float?) {
        // A missing bean, an empty y list or either bound absent clears any earlier series, so a
        // reused row never keeps a stale chart.
        if (bean == null ||
            bean.coordinateY == null ||
            bean.coordinateY!!.size <= 0 ||
            minPrice == null ||
            maxPrice == null
        ) {

            line_chart.clear()
            return
        }
        val data: LineData = getLineData(bean, minPrice, maxPrice)
        // The new data is assigned before invalidate so the redraw uses it.
        line_chart.data = data
        line_chart.invalidate()
    }

    private fun getLineData(
        indexBean: BondFundIndexBean,
        minPrice: Float,
        maxPrice: Float
    ): LineData {
        val coordinateY: List<Float> = indexBean.coordinateY!!
        // Sets the baseline 5% of the price range below minPrice: with min 1.00 and max 1.20 it is
        // 0.99, so a y value of 1.10 is plotted as 0.11 and minPrice itself as 0.01, keeping every
        // point above zero.
        val baseValue = minPrice - 0.05f * (maxPrice - minPrice)

        val lineValues = ArrayList<Entry>(coordinateY.size)
        //默认X轴
        coordinateY.forEachIndexed { index, yValue ->
            run {
                //将每个Y轴数据减去基实值，得到线填充区域
                lineValues.add(Entry(index.toFloat(), yValue - baseValue))
            }
        }

        // The null label suits the disabled legend, where no name would be shown anyway.
        val set1 = LineDataSet(lineValues, null)
        set1.disableDashedLine()
        //折线颜色
        set1.color = Color.parseColor("#FF5122")

        //渐变色
        set1.fillDrawable =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.imaster_uikit_bg_small_chart_gradient_pink,
                resources.newTheme()
            )
        //线宽
        set1.lineWidth = 1f
        //不显示点
        set1.setDrawCircles(false)
        //不显示值
        set1.setDrawValues(false)
        //不显示点小圆圈
        set1.setDrawCircleHole(false)
        set1.setDrawFilled(true)
        // create a data object with the data sets
        return LineData(set1)
    }

}
