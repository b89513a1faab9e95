/*
 * Shows a table of BidPotentialBean rows with a title bar above it and an empty-state layout in
 * its place when there are no rows. onFinishInflate builds the title bar, list, header and
 * divider, then leaves both the table and the empty layout hidden. setData either switches to the
 * empty state or fills the adapter, sizes the list and, for non-history rows only, rebuilds the
 * stock list that getMStockList hands out. onReceiveStockPrice later copies mZDFValue into the
 * stored beans in place and has the adapter refresh at the list's current scrolledX.
 */
package com.evtanix.android.component.yidong.dpbidyd

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.component.yidong.YidongStockInfo
import com.evtanix.android.component.yidong.dpbidyd.adapter.BidPotentialAdapter
import com.evtanix.android.component.yidong.dpbidyd.model.BidPotentialBean
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.share.HQShareService
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.plat.android.R

class BidPotentialComponent(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Row height used in setData to size the list.
     */
    private val itemHeight=resources.getDimensionPixelSize(R.dimen.hxui_dp_48)
    /**
     * Holds live rows only, and is emptied for history or empty data.
     */
    private val mStockList = ArrayList<EQBasicStockInfo>()
    private lateinit var tableContent: ListComponent
    private lateinit var titleBar: DpBidCommonTitlebar
    private lateinit var tableHeader: BidPotentialTableHeader
    /**
     * Kept so onReceiveStockPrice can update the shown rows in place.
     */
    private var beans: Array<BidPotentialBean>? = null
    private lateinit var mAdapter: BidPotentialAdapter
    private lateinit var noDataLayout: ViewGroup
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    fun initViews() {
        titleBar = findViewById<DpBidCommonTitlebar>(R.id.dp_bid_potential_titlebar)
        val padding = resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
        titleBar.setPadding(
            padding,
            titleBar.paddingTop,
            padding,
            titleBar.paddingBottom
        )
        titleBar.setOnShareBtnClickListener {
            HQRuntime.getHQService(HQShareService::class.java).handleDpBidShare(this@BidPotentialComponent)
        }
        titleBar.setTitleText(resources.getString(R.string.dp_bid_potential_title))
        tableContent = findViewById(R.id.item_content_layout)
        mAdapter = BidPotentialAdapter(context)
        tableContent.recyclerView.adapter = mAdapter
        val divider = DividerItemDecoration(
            context, DividerItemDecoration.VERTICAL
        )
        val dividerColor: Int = getThemeColor(R.color.gray_EEEEEE)
        // A plain ColorDrawable has no intrinsic height, and DividerItemDecoration sizes each
        // divider from it, so this override gives a 1 px line.
        divider.setDrawable(object : ColorDrawable(dividerColor) { override fun getIntrinsicHeight(): Int = 1 })
        tableContent.recyclerView.addItemDecoration(divider)
        tableContent.recyclerView.setPadding(
            resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
            0,
            resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
            0
        )
        // Inflated with tableContent as parent for layout params but not attached. The same header
        // instance is then given to both the adapter and the list component.
        tableHeader = LayoutInflater.from(context).inflate(
            R.layout.dp_bid_potential_header_layout, tableContent, false
        ) as BidPotentialTableHeader
        mAdapter.header = tableHeader
        tableContent.titleView = tableHeader
        tableContent.titleView?.setPadding(
            resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
            0,
            0,
            0
        )
        val divide01 = View(context)
        divide01.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            1
        )
        //背景色 #EEEEEE
        divide01.setBackgroundColor(getThemeColor(R.color.gray_EEEEEE))
        // The 1 px line is inserted at child index 1, directly after the list component's first
        // child.
        tableContent.addView(divide01, 1)
        noDataLayout = findViewById<ViewGroup>(R.id.no_data_layout)
        // Starting state: the table and the empty layout are both hidden until setData is called.
        showTimeIsNotView()
    }

    fun showTimeIsNotView() {
        tableContent.visibility = GONE
        noDataLayout.visibility = GONE
        titleBar.showDesc(false, null)
        titleBar.showShareBtn(false)
        val stringBuilder = SpannableString(resources.getString(R.string.dp_bid_titlebar_simple_right_text))
        // The span covers characters 0 to 4, so the string resource must be at least four
        // characters long, or setSpan throws.
        stringBuilder.setSpan(
            ForegroundColorSpan(getThemeColor(R.color.red_E93030_FD4332)),
            0,
            4,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        titleBar.setRightText(stringBuilder)
    }

    /**
     * 展示列表数据
     * @param data 数据bean
     * @param isHistory 是否为历史数据
     */
    fun setData(data: Array<BidPotentialBean>?, isHistory: Boolean = false) {
        // Null and empty arrays are treated the same: empty state shown and stock list cleared.
        if (data.isNullOrEmpty()) {
            displayNoData()
            mStockList.clear()
            return
        }
        noDataLayout.visibility = GONE
        // Share button visibility follows a runtime property instead of being always on.
        titleBar.showShareBtn(HqCorePropertyUtils.getProperty().dpBidShareEnabled)
        titleBar.setRightText(resources.getString(R.string.dp_bid_titlebar_right_text))
        titleBar.showDesc(true, resources.getString(R.string.dp_bid_potential_desc))
        titleBar.setDescBg(ThemeManager.getColor(context, R.color.gray_F5F5F5))
        val padding = resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
        titleBar.setDescPadding(padding, padding, padding, padding)
        tableContent.visibility = VISIBLE
        // Example: five rows with an itemHeight of 96 px and a 60 px header give 5 × 96 + 60 = 540
        // px.
        tableContent.expectedHeight = data.size * itemHeight + tableHeader.height
        // The recycler's current scrolledX goes along with the new rows.
        mAdapter.updateData(data, tableContent.recyclerView.scrolledX)
        tableHeader.changeTitle(isHistory)
        beans = data
        // Only live rows feed the stock list; history data leaves it empty.
        if (!isHistory) {
            val stockList = data.map {
                EQBasicStockInfo(
                    it.stockName,
                    it.stockCode,
                    it.market
                )
            }
            mStockList.clear()
            mStockList.addAll(stockList)
        } else {
            mStockList.clear()
        }
    }


    /**
     * Leaves mStockList alone; setData clears it right after calling this.
     */
    fun displayNoData() {
        titleBar.showDesc(false, null)
        titleBar.showShareBtn(false)
        titleBar.setRightText(resources.getString(R.string.dp_bid_titlebar_right_text))
        tableContent.visibility = GONE
        noDataLayout.visibility = VISIBLE
        val noDataRes: Int =
            ThemeManager.getDrawableRes(context, R.drawable.dby_kanduo_nostock)
        val noDataImage =
            noDataLayout.findViewById<ImageView>(R.id.no_data_img)
        noDataImage.setImageResource(noDataRes)
        //文字颜色 #666666
        val gray666666: Int = getThemeColor(R.color.gray_666666)
        noDataLayout.findViewById<TextView>(R.id.no_data_des1).setTextColor(gray666666)
        noDataLayout.findViewById<TextView>(R.id.no_data_des2).setTextColor(gray666666)
    }

    fun getThemeColor(color: Int): Int {
        return ThemeManager.getColor(context, color)
    }

    /**
     * Uses lateinit views, so calling this before onFinishInflate throws
     * UninitializedPropertyAccessException.
     */
    fun initTheme() {
        titleBar.initTheme()
        tableHeader.initTheme()
    }

    /**
     * A null map returns early, with no label change and no adapter refresh.
     */
    fun onReceiveStockPrice(stockInfo: Map<String, YidongStockInfo>?) {
        if (stockInfo == null) return
        beans?. forEach {
            // The key is stockCode followed directly by market, e.g. code "A1" and market "B" give
            // "A1B". Beans without a matching entry keep their old label.
            val key: String = it.stockCode + it.market
            val beanStockInfo: YidongStockInfo? = stockInfo[key]
            if (beanStockInfo != null) {
                it.label = beanStockInfo.mZDFValue
            }
        }
        mAdapter.updateScroll(tableContent.recyclerView.scrolledX)
    }

    /**
     * Returns the internal list itself, so later setData calls change what the caller holds.
     */
    fun getMStockList(): ArrayList<EQBasicStockInfo> {
        return mStockList
    }

}
