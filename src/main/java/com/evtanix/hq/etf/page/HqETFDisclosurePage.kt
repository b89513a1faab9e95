/*
 * Shows a sortable table of ETFs for one disclosure category, chosen by the "type_sort" intent
 * parameter, with a refresh button, an update-time label and tap-through to stock detail. onCreate
 * maps that parameter to a view-model Type, picks either the three-day or the single-day header
 * set, sets the default sort column and order, and starts observing the request time and the
 * header ids. Header taps turn a column into a sort id through the observed header ids and
 * re-query through the view model. Row taps fetch the stock from the view model and navigate.
 * Page-open and page-close tracking events are sent for the current Type.
 */
package com.evtanix.hq.etf.page

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.hq.etf.di.ETFDisclosure
import com.evtanix.hq.etf.viewmodel.HqETFDisclosureViewModel
import com.evtanix.hq.uicomponent.etf.adapter.HqETFCommonTableListAdapter
import com.evtanix.hq.uicomponent.etf.adapter.HqETFTableHeaderClickListener
import com.evtanix.hq.uicomponent.etf.adapter.saveTitleStock
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.ui.controller.etf.databinding.PageHqEtfDisclosureBinding
import javax.inject.Inject

@HXPageEntryPoint
class HqETFDisclosurePage @Inject constructor() : Hilt_HqETFDisclosurePage(), HqETFTableHeaderClickListener {

    /**
     * Returned as the default view-model factory below. Being lateinit, it must be injected before
     * anything asks for that factory, or access throws.
     */
    @Inject
    @ETFDisclosure
    lateinit var factory: ViewModelProvider.Factory

    override val viewBinding: PageHqEtfDisclosureBinding by ViewBindingLazy(
        PageHqEtfDisclosureBinding::class,
        this,
        null
    )
    /**
     * Column-to-sort-id lookup, filled only by the headerId observer. Until that observer fires it
     * is empty, so every header tap maps to sort id 0.
     */
    private var headerIds: List<Int> = mutableListOf()
    /**
     * Created on first access and wired to this page as its header click listener. createAdapter
     * hands out this same instance, so the sort defaults and the non-sortable column set in
     * onCreate land on the adapter the query page actually uses.
     */
    private val tableAdapter: DisclosureAdapter by lazy {
        DisclosureAdapter().apply {
            tableHeaderClickListener = this@HqETFDisclosurePage
        }
    }

    override val viewModel: HqETFDisclosureViewModel by viewModels()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return factory
    }

    /**
     * The base query page and this page share one view model instance, so sort ids and orders set
     * here are what its queries see.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override val refreshOnForeground: Boolean
        get() = true

    /**
     * Close tracking runs first and uses whatever Type onCreate assigned. The view model's own
     * onBackground runs only after the base class has handled the transition.
     */
    override fun onBackground() {
        logPageClose(viewModel.type)
        super.onBackground()
        viewModel.onBackground()
    }

    override fun onCreate() {
        super.onCreate()
        // "type_name" is used only as display text in the title. The category itself comes from
        // "type_sort". Both default to empty, and an empty sort falls back to DAY_ZHANG_FU_5 in
        // typeFromName.
        val reasonName = intent.param.getString("type_name", "")
        val sort = intent.param.getString("type_sort", "")
        // Type must be set before initHeader, logPageOpen, isThreeDay and applySortForType, since
        // each of those reads it.
        viewModel.type = typeFromName(sort)
        viewModel.initHeader()
        logPageOpen(viewModel.type)
        viewBinding.tvTypeName.text = String.format(
            context.getString(R.string.hx_hq_etf_disclosure_type_title),
            reasonName
        )
        // Both branches do the same steps on different resource arrays. The header names are
        // applied to the table, and the column whose id is 36150 is marked as not sortable. If
        // that id is absent, indexOf yields -1, and that is what gets passed on.
        if (viewModel.isThreeDay()) {
            val tableNames =
                StringUtils.getStringArray(R.array.hx_hq_etf_disclosure_three_day_table_names)
            applyHeaders(tableNames.toMutableList())
            val tableIds =
                context.resources.getIntArray(R.array.hx_hq_etf_disclosure_three_day_table_ids)
            val positionIndex = tableIds.indexOf(36150)
            tableAdapter.setCanNotSortHeadIndex(positionIndex)
        } else {
            val tableNames =
                StringUtils.getStringArray(R.array.hx_hq_etf_disclosure_table_names)
            applyHeaders(tableNames.toMutableList())
            val tableIds =
                context.resources.getIntArray(R.array.hx_hq_etf_disclosure_table_ids)
            val positionIndex = tableIds.indexOf(36150)
            tableAdapter.setCanNotSortHeadIndex(positionIndex)
        }
        // Runs after the headers are applied, so the default sort column refers to the header set
        // chosen above.
        applySortForType(viewModel.type)
        // Formats the request time in milliseconds as hours and minutes, e.g. a request at 14:05
        // shows "14:05" inside the update-time string.
        viewModel.currentDisclosureRequestTime.observe(viewModel) {
            viewBinding.tvUpdateTime.text = String.format(
                context.resources.getString(R.string.hx_hq_etf_disclosure_update_time),
                DateUtil.formatMillis(it, "HH:mm")
            )
        }
        viewModel.headerId.observe(viewModel) { headerIdList ->
            headerIds = headerIdList
        }
        // A row with no stock info in the view model is ignored. Otherwise the adapter records the
        // row before the detail page opens.
        getQueryView().tableView.setOnRowClickListener { position, _ ->
            val stockInfo = viewModel.getStockInfo(position)
            if (stockInfo != null) {
                tableAdapter.saveTitleStock(position)
                openStockDetail(stockInfo)
            }
        }
    }

    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?
    ): View {
        // The refresh button is added only after super.onCreateView, so the title bar already
        // exists. The debounced listener limits rapid taps to one reload via loadDefaultData.
        val view = super.onCreateView(hxuiManager, pageNode, intent, parent)
        titleBar.addRightView(
            TitleBarUtils.createImageButton(
                context,
                R.drawable.hx_base_icon_refresh
            ).apply {
                setDebouncedClickListener {
                    viewModel.loadDefaultData()
                }
            })
        return view
    }

    /**
     * Each Type sends a "page_open" event. The page id and label here must stay paired with the
     * ones in logPageClose, which differ only in the event name.
     */
    private fun logPageOpen(type: HqETFDisclosureViewModel.Type) {
        when (type) {
            HqETFDisclosureViewModel.Type.DAY_ZHANG_FU_5 -> {
                HqCollectUtils.trackPage(
                    "page_open",
                    "hangqing_etfzhuanqu_panzhonglonghubang1",
                    "行情-ETF专区-ETF盘中龙虎榜-日涨幅偏离值达5%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_3_ZHANG_FU_14 -> {
                HqCollectUtils.trackPage(
                    "page_open",
                    "hhangqing_etfzhuanqu_panzhonglonghubang2",
                    "行情-ETF专区-ETF盘中龙虎榜-连续3日交易日涨幅偏离值累计达14%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_DIE_FU_5 -> {
                HqCollectUtils.trackPage(
                    "page_open",
                    "hangqing_etfzhuanqu_panzhonglonghubang3",
                    "行情-ETF专区-ETF盘中龙虎榜-日跌幅偏离值达5%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_3_DIE_FU_14 -> {
                HqCollectUtils.trackPage(
                    "page_open",
                    "hangqing_etfzhuanqu_panzhonglonghubang4",
                    "行情-ETF专区-ETF盘中龙虎榜-连续3日交易日跌幅偏离值累计达14%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_ZHEN_FU_7 -> {
                HqCollectUtils.trackPage(
                    "page_open",
                    "hangqing_etfzhuanqu_panzhonglonghubang5",
                    "行情-ETF专区-ETF盘中龙虎榜-日价格振幅达7%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_HUAN_SHOU_20 -> {
                HqCollectUtils.trackPage(
                    "page_open",
                    "hangqing_etfzhuanqu_panzhonglonghubang6",
                    "行情-ETF专区-ETF盘中龙虎榜-日换手率达20%二级页"
                )
            }
        }
    }

    /**
     * Mirror of logPageOpen with the "page_close" event name and the same id and label for each
     * Type.
     */
    private fun logPageClose(type: HqETFDisclosureViewModel.Type) {
        when (type) {
            HqETFDisclosureViewModel.Type.DAY_ZHANG_FU_5 -> {
                HqCollectUtils.trackPage(
                    "page_close",
                    "hangqing_etfzhuanqu_panzhonglonghubang1",
                    "行情-ETF专区-ETF盘中龙虎榜-日涨幅偏离值达5%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_3_ZHANG_FU_14 -> {
                HqCollectUtils.trackPage(
                    "page_close",
                    "hhangqing_etfzhuanqu_panzhonglonghubang2",
                    "行情-ETF专区-ETF盘中龙虎榜-连续3日交易日涨幅偏离值累计达14%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_DIE_FU_5 -> {
                HqCollectUtils.trackPage(
                    "page_close",
                    "hangqing_etfzhuanqu_panzhonglonghubang3",
                    "行情-ETF专区-ETF盘中龙虎榜-日跌幅偏离值达5%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_3_DIE_FU_14 -> {
                HqCollectUtils.trackPage(
                    "page_close",
                    "hangqing_etfzhuanqu_panzhonglonghubang4",
                    "行情-ETF专区-ETF盘中龙虎榜-连续3日交易日跌幅偏离值累计达14%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_ZHEN_FU_7 -> {
                HqCollectUtils.trackPage(
                    "page_close",
                    "hangqing_etfzhuanqu_panzhonglonghubang5",
                    "行情-ETF专区-ETF盘中龙虎榜-日价格振幅达7%二级页"
                )
            }

            HqETFDisclosureViewModel.Type.DAY_HUAN_SHOU_20 -> {
                HqCollectUtils.trackPage(
                    "page_close",
                    "hangqing_etfzhuanqu_panzhonglonghubang6",
                    "行情-ETF专区-ETF盘中龙虎榜-日换手率达20%二级页"
                )
            }
        }
    }

    /**
     * Picks the initial sort id and order for each Type. DAY_ZHANG_FU_5 and any other unlisted
     * type take the else branch, giving 33001 with order 0. For example, DAY_3_DIE_FU_14 sorts by
     * 34362 with order 1. The adapter's default column is read from viewModel.sortPosition only
     * after the three view-model calls have run.
     */
    private fun applySortForType(type: HqETFDisclosureViewModel.Type) {
        val sortId: Int
        val sortOrder: Int
        when (type) {
            HqETFDisclosureViewModel.Type.DAY_3_ZHANG_FU_14 -> {
                sortId = 34362
                sortOrder = 0
            }

            HqETFDisclosureViewModel.Type.DAY_DIE_FU_5 -> {
                sortId = 33001
                sortOrder = 1
            }

            HqETFDisclosureViewModel.Type.DAY_3_DIE_FU_14 -> {
                sortId = 34362
                sortOrder = 1
            }

            HqETFDisclosureViewModel.Type.DAY_HUAN_SHOU_20 -> {
                sortId = 34312
                sortOrder = 0
            }

            HqETFDisclosureViewModel.Type.DAY_ZHEN_FU_7 -> {
                sortId = 34314
                sortOrder = 0
            }

            else -> {
                sortId = 33001
                sortOrder = 0
            }
        }
        viewModel.apply {
            setCurrentSortId(sortId)
            setCurrentSortOrder(sortOrder)
            changeTitleSort()
        }
        tableAdapter.setDefaultSortColumnAndOrder(viewModel.sortPosition, sortOrder)
    }

    /**
     * Columns at or past the end of headerIds get sort id 0. Load-more is turned off before the
     * new query, and the same id and order are also passed straight to requestQuery.
     */
    override fun onHeaderClick(sortOrder: Int, column: Int) {
        val sortId = if (column < headerIds.size) {
            headerIds[column]
        } else {
            0
        }
        viewModel.apply {
            setCurrentSortId(sortId)
            setCurrentSortOrder(sortOrder)
            setIsLoadMore(false)
            requestQuery(sortOrder = sortOrder, sortId = sortId)
        }
    }

    /**
     * If the page has no context, nothing is navigated.
     */
    private fun openStockDetail(stockInfo: EQBasicStockInfo) {
        val eqParam = EQParam(1, stockInfo)
        context?.let {
            HXRouterHelper.newFrameRequest(it)
                .withAddToStackDirect(true)
                .setPathId(2205)
                .withParam(eqParam)
                .navigation()
        }
    }

    /**
     * Maps the "type_sort" value to a Type. Any unknown or empty value falls back to
     * DAY_ZHANG_FU_5, which matches the else case in applySortForType.
     */
    private fun typeFromName(name: String): HqETFDisclosureViewModel.Type {
        return when (name) {
            "etfdayzhangfu5" -> {
                HqETFDisclosureViewModel.Type.DAY_ZHANG_FU_5
            }

            "etf3dayzhangfu14" -> {
                HqETFDisclosureViewModel.Type.DAY_3_ZHANG_FU_14
            }

            "etfdaydiefu5" -> {
                HqETFDisclosureViewModel.Type.DAY_DIE_FU_5
            }

            "etf3daydiefu14" -> {
                HqETFDisclosureViewModel.Type.DAY_3_DIE_FU_14
            }

            "etfdayhuanshou20" -> {
                HqETFDisclosureViewModel.Type.DAY_HUAN_SHOU_20
            }

            "etfdayzhenfu7" -> {
                HqETFDisclosureViewModel.Type.DAY_ZHEN_FU_7
            }

            else -> {
                HqETFDisclosureViewModel.Type.DAY_ZHANG_FU_5
            }
        }
    }

    /**
     * Returns the shared lazy adapter rather than a new one, so the header listener and sort setup
     * from onCreate stay in effect.
     */
    override fun createAdapter(): HXBaseQueryAdapter {
        return tableAdapter
    }

    inner class DisclosureAdapter : HqETFCommonTableListAdapter(context) {
        /**
         * Usable width is the screen width minus the hxui_dp_24 dimension, truncated to an int.
         * For example, a 1080px-wide screen where that dimension resolves to 72px gives 1008.
         */
        override fun getWindowWidth(): Int {
            return this@HqETFDisclosurePage.context.resources.displayMetrics.widthPixels -
                    this@HqETFDisclosurePage.context.resources.getDimension(R.dimen.hxui_dp_24).toInt()
        }
    }
}
