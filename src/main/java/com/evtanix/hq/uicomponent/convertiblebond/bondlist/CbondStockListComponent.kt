/*
 * Hosts a sortable, paged convertible-bond list inside the layout's ListComponent.
 * onPageFinishInflate builds a StockListManagerView from a detached title header, a
 * RankStockPresenter and a StockAdapter. It then configures columns, default sort, request
 * template and row limit from the companion object. Until that point listManager is null, so
 * pause, resume and initRecyclerHeight do nothing. initRecyclerHeight hands the list's recycler to
 * an outer ListNestedScrollView.
 */
package com.evtanix.hq.uicomponent.convertiblebond.bondlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.component.listview.SlidingRecyclerView
import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout
import com.evtanix.android.component.listview.stockList.StockListManagerView
import com.evtanix.hq.uicomponent.convertiblebond.AbsConvertibleBondComponent
import com.evtanix.hq.uicomponent.stocklist.RankStockPresenter
import com.evtanix.hq.uicomponent.stocklist.StockAdapter
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 *  可转债列表项（可转债列表）
 */
internal open class CbondStockListComponent(context: Context, attrs: AttributeSet?) : AbsConvertibleBondComponent(context, attrs) {
    /**
     * This stays null until initView runs from onPageFinishInflate.
     */
    private var listManager: StockListManagerView? = null

    fun getRecycleView(): SlidingRecyclerView? {
        // The unchecked cast throws if the layout has no ListComponent with this id.
        return (findViewById<View>(R.id.list_component) as ListComponent).recyclerView
    }

    fun initView() {
        val inflater = LayoutInflater.from(context)
        // The header is inflated without a parent, so it is attached only through the manager.
        val linearLayout = inflater.inflate(R.layout.hx_hangqing_stocklist_title, null) as StockAdsorbentLayout
        val listComponent = findViewById<View>(R.id.list_component) as ListComponent
        val presenter: RankStockPresenter
        val temp = StockListManagerView(context, listComponent, linearLayout, 1)
        // The presenter and manager refer to each other: the presenter is given the manager, then
        // is bound back to it with the adapter.
        presenter = RankStockPresenter(temp)
        temp.bindPresenterAndAdapter(presenter, StockAdapter(context))
        // The arguments are column titles, default sort id, request template, data ids per column,
        // row limit and page id.
        temp.setStockData(HEADER_NAMES, DEFAULT_SORTIDS, REQUEST_TEXT, DATA_IDS, MAX_ROW_COUNT, PAGE_ID)
        listManager = temp
    }

    override fun onBackground() {
        super.onBackground()
        listManager?.pausePage()
    }

    override fun onForeground() {
        super.onForeground()
        listManager?.resumePage()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        initView()
    }

    fun initRecyclerHeight(scrollView: ListNestedScrollView) {
        val manager: StockListManagerView? = listManager
        // This is skipped before inflation finishes, so call it after onPageFinishInflate.
        if (manager != null) {
            // This enables horizontal sliding and gives the scroll view the list's recycler, so
            // both scroll as one.
            manager.slidingRecyclerView.useHorizontalSlideHelper = true
            scrollView.slidingRecyclerView = manager.slidingRecyclerView
        }
    }

    override fun getItemView(context: Context): View {
        return this
    }

    companion object {
        val MAX_ROW_COUNT = 20
        val PAGE_ID = 4032
        private val HEADER_NAMES: Array<String>
        private val DATA_IDS: IntArray
        private val DEFAULT_SORTIDS: Int
        /**
         * The four %d slots are filled in order. For example, 0, 20, 0 and 34818 yield
         * "startrow=0\r\nrowcount=20\r\nsortorder=0\r\nsortid=34818" with CRLF separators.
         */
        private const val REQUEST_TEXT = "startrow=%d\r\nrowcount=%d\r\nsortorder=%d\r\nsortid=%d"

        init {
            // The names are read once, when the companion is initialised, through the
            // application's resources.
            HEADER_NAMES = Utils.getApp().resources.getStringArray(R.array.hx_hangqing_kzz_tablenames)
            DATA_IDS = intArrayOf(
                10, 34818, 48, 34513, 34512, 19, 34509, 34516, 34521, 34522, 2041, 2026, 2039, 34507,
                34502, 34500, 35999, 2025, 55, 4, 34338, 34393
            )
            // The default sort id is the second entry of DATA_IDS.
            DEFAULT_SORTIDS = 34818
        }
    }
}
