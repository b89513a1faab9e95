/*
 * Shows a small price tile for one security: its name, its last price, its change and change
 * percent, and a filled line chart of prices drawn over a tinted background. Tapping the tile
 * opens the market detail screen. setStock and onRefrash both start a quote request. That
 * request's success callback fills the text, picks colors from the sign of the change and saves
 * status, then starts the time-sharing request. The time-sharing callback draws the chart, colored
 * from the saved status. If either request fails, its callback does nothing, and a failed quote
 * request never starts the chart request.
 */
package com.obdatro.imaster.quotation.views

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.android.thinkive.framework.ThinkiveInitializer
import com.android.thinkive.framework.compatible.Parameter
import com.android.thinkive.framework.compatible.ResponseAction
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.ViewPriceChartBinding
import com.jalvirex.aqf.bean.ListCacheBean
import com.jalvirex.aqf.bean.TimeSharingBean
import com.jalvirex.aqf.requests.Request26000
import com.jalvirex.aqf.requests.Request30029
import com.jalvirex.aqf.utils.NumberUtils
import com.jalvirex.aqf.utils.QuotationConfigUtils

class SmallChartView : RelativeLayout {

    private lateinit var binding: ViewPriceChartBinding

    /**
     * Empty until setStock runs, so a tap before then opens the detail screen with empty
     * identifiers.
     */
    private var stkCode: String = ""
    private var stkName: String = ""
    private var stkMarket: String = ""
    private var stkType: String = ""
    /**
     * The time-sharing callback writes these three fields, and they are only passed on to
     * updateChart.
     */
    private var timeSharingBean: TimeSharingBean? = null
    private var minPrice: Float? = null
    private var maxPrice: Float? = null
    /**
     * The quote callback sets this to 1 (up), -1 (down) or 0 (flat), but only when the quote list
     * is non-empty. Otherwise it keeps its earlier value, and the chart reads null as 0.
     */
    private var status: Int? = null
    /**
     * Fixes the x range at 0 to 242. Entries sit at their list index, so a shorter series fills
     * only the left part of the chart.
     */
    private val MAX_X_NUM = 242F

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflates the layout and attaches it to this view. This must happen before configChart,
        // because binding is lateinit.
        binding = ViewPriceChartBinding.inflate(LayoutInflater.from(context), this, true)
        // Reads the fields at tap time, so the tap follows the latest setStock call.
        setOnClickListener {
            SecuritiesMarketInfoActivity.open(context, stkName, stkMarket, stkCode, stkType)
        }
        configChart()

    }


    // 设置股票代码、股票名称、股票市场和股票类型
    fun setStock(stkCode: String, stkName: String, stkMarket: String, stkType: String) {
        this.stkCode = stkCode
        this.stkMarket = stkMarket
        this.stkName = stkName
        this.stkType = stkType
        // Shows the given name at once. The quote callback later replaces it with the name from
        // the server.
        binding.tvName.setText(stkName)
        initData()
    }

    private fun initData() {
        getPrice(stkCode, stkMarket)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // 配置图表
    private fun configChart() {
        // A single space makes an empty chart show nothing visible.
        binding.chart.setNoDataText(" ")
        // With zero offsets the line reaches all four edges of the chart view.
        binding.chart.setViewPortOffsets(0f, 0f, 0f, 0f)

        binding.chart.legend.isEnabled = false

        // 可以修改最背后那张图的背景色
        binding.chart.setBackgroundColor(Color.parseColor("#00000000"))
        // 设置不可以描述
        binding.chart.description.isEnabled = false
        // 设置不可以触摸
        binding.chart.setTouchEnabled(false)
        //设置表格背景
        binding.chart.setDrawGridBackground(false)
        //设置拖拽
        binding.chart.isDragEnabled = false
        //设置缩放
        binding.chart.setScaleEnabled(false)
        //设置x能否进行缩放
        binding.chart.isScaleXEnabled = false
        //设置y能否进行缩放
        binding.chart.isScaleYEnabled = false
        //设置双指进行缩放
        binding.chart.setPinchZoom(false)

        val xAxis = binding.chart.xAxis
        xAxis.axisMaximum = MAX_X_NUM
        xAxis.axisMinimum = 0f

//      设置不显示x轴
        xAxis.setDrawAxisLine(false)
        binding.chart.xAxis.isEnabled = false
        binding.chart.xAxis.spaceMin = 0f

        val leftAxis = binding.chart.axisLeft
        // The left axis is hidden but still sets the y scale, leaving 5 percent of headroom above
        // and below the data.
        leftAxis.spaceTop = 5f
        leftAxis.spaceBottom = 5f
        binding.chart.axisRight.isEnabled = false
        binding.chart.axisLeft.isEnabled = false
        // Neutral background until a quote arrives and sets an up, down or flat one.
        setBackgroundResource(R.drawable.solid_333333_g_4)
    }

    /**
     * Builds one filled series from bean.prices, with x equal to the list index. Each y value is
     * shifted down by a baseline that sits 5 percent of the range below low. For example, with low
     * 10 and high 12 the baseline is 9.9, so a price of 11 plots at 1.1. The sign of change picks
     * the line color and the fill drawable.
     */
    private fun getLineData(bean: TimeSharingBean, low: Float, high: Float, change: Int): LineData {
        val curValues = bean.prices
        // 以略低于最低价的位置作为基线
        val mayBottom = low - (high - low) * 0.05f
        val normalValues = ArrayList<Entry>(curValues.size)
        var index = 0
        while (index < curValues.size) {
            val value = curValues[index].toFloat() - mayBottom
            normalValues.add(Entry(index.toFloat(), value))
            index++
        }
        // The label is null because the legend is turned off in configChart.
        val normalSet = LineDataSet(normalValues, null)
        normalSet.disableDashedLine()

        if (change > 0) {
            normalSet.color = Color.parseColor("#FF5122")
            normalSet.fillDrawable = resources.getDrawable(R.drawable.imaster_uikit_bg_small_chart_gradient_pink)
        } else if (change < 0) {
            normalSet.color = Color.parseColor("#12B370")
            normalSet.fillDrawable = resources.getDrawable(R.drawable.imaster_uikit_bg_small_chart_gradient_green)
        } else {
            normalSet.color = Color.parseColor("#333333")
            normalSet.fillDrawable = resources.getDrawable(R.drawable.imaster_uikit_bg_small_chart_gradient_grey)
        }
        normalSet.lineWidth = 1f
        normalSet.setDrawCircles(false)
        normalSet.setDrawValues(false)
        normalSet.setDrawCircleHole(false)
        normalSet.setDrawFilled(true)
        return LineData(normalSet)
    }

    private fun getPrice(stkCode: String, stkMarket: String) {
        // Request26000 receives this map together with ListCacheBean's class. The positions 0 to 6
        // line up with the seven colon-separated ids in the field parameter below.
        val fieldMap = HashMap<String, Int>()
        fieldMap["name"] = 0
        fieldMap["code"] = 1
        fieldMap["market"] = 2
        fieldMap["type"] = 3
        fieldMap["cacheCol1"] = 4
        fieldMap["cacheCol2"] = 5
        fieldMap["cacheCol3"] = 6
        val optParams3 = Parameter()
        // 请求市场、后者证券代码
        optParams3.addParameter("stock_list", stkMarket + ":" + stkCode)
        optParams3.addParameter("field", "22:24:23:21:2:3:1")
        ThinkiveInitializer.getInstance().scheduler.start(Request26000(optParams3, object : ResponseAction() {
            override fun onOK(context: Context, data: Bundle) {
                // 接口回调：成功获取数据
                val listCacheBeans: List<ListCacheBean> =
                    data.getParcelableArrayList<ListCacheBean>("Request26000") ?: ArrayList<ListCacheBean>()
                // Only the first returned bean is used. An empty list skips all text updates, but
                // the chart request below still runs.
                if (listCacheBeans.size > 0) {
                    val bean = listCacheBeans[0]
                    binding.tvName.setText(bean.name)
                    // An empty value or "--" shows as "--" instead of being formatted.
                    if ("" != bean.getCacheCol1() && "--" != bean.getCacheCol1()) {
                        binding.tvPrice.setText(NumberUtils.format(bean.getCacheCol1(), 2, true))
                    }else{
                        binding.tvPrice.text = "--"
                    }

                    var percent = "--"
                    var priceDiffStr = "--"
                    // When cacheCol2 is empty or "--", priceDiff stays 0, so the flat branch runs
                    // and the text reads "--   --%".
                    var priceDiff = 0.0
                    var status = 0
                    if ("" != bean.getCacheCol2() && "--" != bean.getCacheCol2()) {
                        priceDiff = bean.getCacheCol2().toDouble()
                        priceDiffStr = NumberUtils.format(bean.getCacheCol2(), 2, true)
                        // cacheCol3 is a ratio scaled to percent, e.g. 0.0123 becomes 1.23. It is
                        // parsed only when cacheCol2 and cacheCol3 both hold values.
                        if ("" != bean.getCacheCol3() && "--" != bean.getCacheCol3()) {
                            percent = NumberUtils.format(bean.getCacheCol3().toDouble() * 100, 2, true)
                        }
                    }
                    // A plus sign is added only here. For example, formatted values 0.25 and 1.23
                    // give "+0.25   +1.23%".
                    if (priceDiff > 0) {
                        status = 1
                        percent = "+$priceDiffStr   +$percent%"
                        // 涨
                        binding.tvPrice.setTextColor(
                            Color.parseColor(QuotationConfigUtils.sPriceUpColor)
                        )
                        binding.tvUpDown.setTextColor(
                            Color.parseColor(QuotationConfigUtils.sPriceUpColor)
                        )
                        setBackgroundResource(R.drawable.solid_ff5122_g_4)
                    } else if (priceDiff < 0) {
                        status = -1
                        // No sign is added here, so any minus sign comes from the formatted
                        // strings.
                        percent = "$priceDiffStr   $percent%"
                        // 跌
                        binding.tvPrice.setTextColor(
                            Color.parseColor(QuotationConfigUtils.sPriceDownColor)
                        )
                        binding.tvUpDown.setTextColor(
                            Color.parseColor(QuotationConfigUtils.sPriceDownColor)
                        )
                        setBackgroundResource(R.drawable.solid_12b370_g_4)
                    } else {
                        percent = "$priceDiffStr   $percent%"
                        // 不涨不跌
                        binding.tvPrice.setTextColor(Color.parseColor("#999999"))
                        binding.tvUpDown.setTextColor(Color.parseColor("#999999"))
                        setBackgroundResource(R.drawable.solid_333333_g_4)
                    }
                    binding.tvUpDown.text = percent
                    // Writes the field, not the local variable of the same name, so the chart
                    // callback can color by this result.
                    this@SmallChartView.status = status
                }
                // Runs whether or not the quote list was empty, so the chart loads after every
                // successful quote request.
                getTimeSharingData(stkCode, stkMarket)
            }
            override fun onNetError(context: Context, data: Bundle) {
                // 访问网络失败
            }
            override fun onServerError(context: Context, data: Bundle) {
                // 服务器端错误
            }
            override fun onInternalError(context: Context, data: Bundle) {
                // 客户端内部错误
            }
        }, fieldMap, ListCacheBean::class.java))
    }

    private fun getTimeSharingData(stkCode: String, stkMarket: String) {
        val parameter = Parameter()
        parameter.addParameter("dayitems", "3")
        parameter.addParameter("stock_code", stkCode)
        parameter.addParameter("market", stkMarket)
        parameter.addParameter("funcno", "30029")
        parameter.addParameter("version", "1")
        parameter.addParameter("urlName", "HQ_URL_HTTP")
        ThinkiveInitializer.getInstance().scheduler.start(Request30029(
            0, parameter, object : ResponseAction() {
                override fun onOK(context: Context, data: Bundle) {
                    // 成功返回数据后回调该方法
                    timeSharingBean = data.getParcelable("Request30029")
                    // Bundle.getFloat returns 0 for a missing key, so these fields are never null
                    // after this callback. With both at 0 the baseline is 0 and each price plots
                    // at its raw value.
                    minPrice = data.getFloat("min_price")
                    maxPrice = data.getFloat("max_price")
                    // Uses the status saved by the preceding quote callback. If that call returned
                    // an empty list, this may be an older status.
                    updateChart(timeSharingBean , minPrice, maxPrice, status ?: 0)
                }

                override fun onNetError(context: Context, data: Bundle) {
                    // 访问网络失败
                }

                override fun onServerError(context: Context, data: Bundle) {
                    // 服务器端错误
                }

                override fun onInternalError(context: Context, data: Bundle) {
                    // 客户端内部错误
                }
            }
        ))
    }

    private fun updateChart(
        timeSharingBean: TimeSharingBean?,
        minPrice: Float?,
        maxPrice: Float?,
        status: Int
    ) {
        val prices = timeSharingBean?.prices
        // A missing bean or an empty price list clears the chart instead of leaving the old series
        // on screen.
        if (timeSharingBean == null || prices == null || prices.size <= 0) {
            binding.chart.clear()
            return
        }
        if(minPrice == null || maxPrice == null){
            binding.chart.clear()
            return
        }
        val lineData = getLineData(timeSharingBean, minPrice, maxPrice, status)
        // Replaces the whole data set. Calling invalidate then redraws the chart.
        binding.chart.data = lineData
        binding.chart.invalidate()
    }

    /**
     * Reruns the quote request and then the chart request for the identifiers stored by the last
     * setStock call.
     */
    fun onRefrash() {
        initData()
    }
}
