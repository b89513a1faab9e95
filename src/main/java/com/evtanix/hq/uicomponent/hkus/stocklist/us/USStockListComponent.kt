/*
 * Shows a US stock list whose header tabs pick which ranking to load. Once the page finishes
 * inflating, initView builds the header and tabs, wires a StockListManagerView to a
 * RankStockPresenter and StockAdapter, and loads the current tab's entries. Every request argument
 * comes from parallel arrays in USFeaturedListManager, all read at the same tab index. Tab clicks
 * and US trade-state changes both go through reset, which stores the index and reloads the list.
 * The lifecycle callbacks pause and resume the list and unregister and register the trade
 * listener, and they do nothing to the list until initView has set listManager.
 */
package com.evtanix.hq.uicomponent.hkus.stocklist.us

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.component.listview.SlidingRecyclerView
import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout
import com.evtanix.android.component.listview.stockList.StockListManagerView
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.stocklist.RankStockPresenter
import com.evtanix.hq.uicomponent.stocklist.StockAdapter
import com.evtanix.lib.hxui.widget.HXUITabView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * 美股列表
 */
class USStockListComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : HXUILinearLayout(context, attrs), IComponent {

    /**
     * 当前的Tab切换位置
     */
    private var currentTabIndex = 0

    /**
     * 列表管理器
     */
    private var listManager: StockListManagerView? = null

    private fun initView() {
        val headerView = LayoutInflater.from(context)
            .inflate(R.layout.hx_hangqing_us_stocklist_title, null) as StockAdsorbentLayout
        // Tab切换
        val tabView = headerView.findViewById<HXUITabView>(R.id.navi_bar)
        tabView.setTabDrawable(
            R.drawable.hx_hangqing_hxuitable_item_unselect,
            R.drawable.hx_hangqing_hxuitable_item_select
        )
        // The tab order must match the order of every provider array, because the selected tab
        // index is used directly as the index into each of them.
        tabView.initTabData(USFeaturedListManager.provideTabNames().toMutableList())
        tabView.selectTab(currentTabIndex)
        tabView.setOnTabClickListener { index ->
            reset(index)
        }
        // list_component is looked up among this layout's children, so this only works after
        // inflation, which is why initView runs from onPageFinishInflate.
        val listComponent = findViewById<ListComponent>(R.id.list_component)
        val listManager = StockListManagerView(context, listComponent, headerView).apply {
            bindPresenterAndAdapter(RankStockPresenter(this), StockAdapter(context))
            // All six arguments come from the same position; for example, with currentTabIndex 0
            // the first entry of each array is used, along with a row count of 32.
            setStockData(
                USFeaturedListManager.provideHeaderNames()[currentTabIndex],
                USFeaturedListManager.defaultSortIDS()[currentTabIndex],
                USFeaturedListManager.provideRequestText()[currentTabIndex],
                USFeaturedListManager.provideIDS()[currentTabIndex],
                MAX_ROW_COUNT,
                USFeaturedListManager.providePageIds()[currentTabIndex]
            )
        }
        // The field is assigned only here, so reset, initRecyclerHeight and the lifecycle
        // callbacks skip the list through the safe calls until this line has run.
        this.listManager = listManager
        // When the US trade state changes, the switch button's text is refreshed and the current
        // tab's data is reloaded.
        USFeaturedListManager.setUsTradeStateChangeListen {
            // 美股交易状态改变
            headerView.findViewById<SwitchUsFeaturedListStateView>(R.id.us_switch_featured_list_button)
                .updateTextView()
            // Passing the unchanged index reloads the tab already shown, so its data reflects the
            // new trade state.
            reset(currentTabIndex)
        }
    }

    /**
     * The list component is looked up again on each call rather than cached.
     */
    fun getRecycleView(): SlidingRecyclerView {
        val listComponent = findViewById<ListComponent>(R.id.list_component)
        return listComponent.recyclerView
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        initView()
    }

    /**
     * This pairs with onForeground, so the trade listener is registered only while the page is in
     * front.
     */
    override fun onBackground() {
        listManager?.pausePage()
        USFeaturedListManager.unregisterUSTradeListener()
    }

    override fun onForeground() {
        listManager?.resumePage()
        USFeaturedListManager.registerUSTradeListener()
    }

    override fun onRemove() {
    }

    override fun parseRuntimeParam(param: EQParam?) {
    }

    override fun onActivity() {
    }

    /**
     * 重置
     * @param index 索引
     */
    private fun reset(index: Int) {
        // The index is stored before the reload, so a later trade-state change reloads this tab
        // and not the previous one.
        currentTabIndex = index
        listManager?.resetStockData(
            USFeaturedListManager.provideHeaderNames()[currentTabIndex],
            USFeaturedListManager.defaultSortIDS()[currentTabIndex],
            USFeaturedListManager.provideRequestText()[currentTabIndex],
            USFeaturedListManager.provideIDS()[currentTabIndex],
            MAX_ROW_COUNT,
            USFeaturedListManager.providePageIds()[currentTabIndex]
        )

    }

    /**
     * 开启列表的横向滑动辅助，并交给外层滚动视图
     */
    fun initRecyclerHeight(scrollView: ListNestedScrollView) {
        // This has no effect if it is called before initView has created listManager.
        listManager?.apply {
            slidingRecyclerView.useHorizontalSlideHelper = true
            scrollView.slidingRecyclerView = slidingRecyclerView
        }
    }

    companion object {
        /**
         * The same row count is passed to both setStockData and resetStockData.
         */
        val MAX_ROW_COUNT = 32
    }

}
