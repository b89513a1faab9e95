/*
 * Shows one ranked Hong Kong stock list under a tab strip. Each tab's configuration comes from
 * parallel arrays in GangGuPageNew, indexed by the tab's ordinal. initView runs from
 * onPageFinishInflate and builds the header, the adapter and a StockListManagerView bound to a
 * RankStockPresenter. A tab click calls reset, which reconfigures that same manager instead of
 * creating a new one, keeping currentTab, the adapter's hkItemType and the manager's data in step.
 * onForeground and onBackground resume and pause the manager, and do nothing before initView has
 * run.
 */
package com.evtanix.hq.uicomponent.ganggu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.evtanix.android.component.hangqing.gangmeigu.GangGuPageNew
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout
import com.evtanix.android.component.listview.stockList.StockListManagerView
import com.evtanix.hq.uicomponent.stocklist.RankStockPresenter
import com.evtanix.lib.hxui.widget.HXUITabView
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * 港股列表（24H最热、AH股、港股主板、港股创业板）。
 * 各页签的表头、字段、排序、请求文本与页面id取自港股列表页 [GangGuPageNew] 的配置，下标与 [TableBar] 顺序一致。
 */
class HKStockListComponent @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : AbsHkComponent(context, attrs) {

    /**
     * 列表页签，顺序与 GangGuPageNew.TAB_NAMES 一致
     */
    enum class TableBar {
        HOT24,
        AHGU,
        ZHUBAN,
        CHUANGYEBAN
    }

    /**
     * 当前的Tab切换位置
     */
    private var currentTab = TableBar.HOT24

    /**
     * 列表管理器
     */
    private var listManager: StockListManagerView? = null

    private var adapter: HkStockAdapter? = null

    /**
     * Looked up on first use, so it must not be read before the layout containing list_component
     * is inflated.
     */
    private val listComponent: ListComponent by lazy {
        findViewById<ListComponent>(R.id.list_component)
    }

    private fun initView() {
        val headerView = LayoutInflater.from(context)
            .inflate(R.layout.hx_hangqing_hk_stocklist_title, null) as StockAdsorbentLayout
        val tabView = headerView.findViewById<HXUITabView>(R.id.navi_bar)
        tabView.setTabDrawable(
            R.drawable.hx_hangqing_hxuitable_item_unselect,
            R.drawable.hx_hangqing_hxuitable_item_select
        )
        tabView.initTabData(GangGuPageNew.TAB_NAMES.toMutableList())
        // Selects the strip's starting tab from currentTab, so the highlight matches the data
        // requested below.
        tabView.selectTab(currentTab.ordinal)
        tabView.setOnTabClickListener { index ->
            reset(index)
        }
        // The adapter's type is set before binding, so the first rows are drawn for the starting
        // tab.
        val stockAdapter = HkStockAdapter(context).apply { hkItemType = currentTab }
        adapter = stockAdapter
        // The ordinal picks the same slot in every GangGuPageNew array; for example, AHGU gives 1.
        val index = currentTab.ordinal
        val listManager = StockListManagerView(context, listComponent, headerView).apply {
            bindPresenterAndAdapter(RankStockPresenter(this), stockAdapter)
            setStockData(
                GangGuPageNew.HEADER_NAMES[index],
                GangGuPageNew.DEFAULT_SORT_IDS[index],
                GangGuPageNew.REQUEST_TEXTS[index],
                GangGuPageNew.STOCK_FIELD_IDS[index],
                MAX_ROW_COUNT,
                GangGuPageNew.PAGE_IDS[index]
            )
            // Applied after setStockData because each tab has its own unsortable columns; the call
            // is skipped when the manager has no header bar.
            headerBar?.setUnSupportSortIds(GangGuPageNew.UNSORTABLE_IDS[index])
        }
        this.listManager = listManager
    }

    /**
     * 切换页签
     */
    private fun reset(index: Int) {
        // An index outside TableBar, such as -1 or 4, leaves the current tab and list unchanged.
        if (index < 0 || index >= TableBar.values().size) {
            return
        }
        currentTab = TableBar.values()[index]
        // The adapter's type changes before the manager reloads, so both follow the new tab.
        adapter?.hkItemType = currentTab
        listManager?.apply {
            resetStockData(
                GangGuPageNew.HEADER_NAMES[index],
                GangGuPageNew.DEFAULT_SORT_IDS[index],
                GangGuPageNew.REQUEST_TEXTS[index],
                GangGuPageNew.STOCK_FIELD_IDS[index],
                MAX_ROW_COUNT,
                GangGuPageNew.PAGE_IDS[index]
            )
            // Reapplied on every switch, replacing the previous tab's unsortable columns.
            headerBar?.setUnSupportSortIds(GangGuPageNew.UNSORTABLE_IDS[index])
        }
    }

    /**
     * 开启列表的横向滑动辅助，并交给外层滚动视图
     */
    fun initListNestedScrollView(scrollView: ListNestedScrollView) {
        // Does nothing if called before initView has created the manager.
        listManager?.run {
            slidingRecyclerView.useHorizontalSlideHelper = true
            scrollView.slidingRecyclerView = slidingRecyclerView
        }
    }

    /**
     * 列表期望高度（外层滚动视图的高度）
     */
    fun setRecycleHeight(height: Int) {
        listComponent.expectedHeight = height
    }

    override fun onPageFinishInflate(uiController: HXUIController?) {
        initView()
    }

    override fun onForeground() {
        listManager?.resumePage()
    }

    override fun onBackground() {
        listManager?.pausePage()
    }

    override fun getItemView(context: Context): View {
        // The component itself serves as its item view.
        return this
    }

    companion object {
        /**
         * 首次加载与切换页签时请求的行数
         */
        const val MAX_ROW_COUNT = 32
    }
}
