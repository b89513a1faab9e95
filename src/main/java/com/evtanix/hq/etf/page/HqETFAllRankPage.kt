/*
 * Shows the full ETF ranking table with a stock-type tab, a track-index checkbox and sortable
 * headers, and hands every change to HqETFAllRankViewModel, which runs the query. Parameters
 * passed in through dispatchParam set the initial tab, sort id and checkbox, and the adapter then
 * takes its unsortable column and default sort position from the view model. Tab clicks, checkbox
 * changes and header clicks each clear load-more and request again. Header ids arrive through the
 * view model's LiveData and map UI columns to sort ids, and row clicks save the title stock and
 * open the stock detail route.
 */
package com.evtanix.hq.etf.page

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseQueryPage
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.hq.etf.data.RepositoryViewModelFactory
import com.evtanix.hq.etf.oem.source.OEMHqETFDataSource
import com.evtanix.hq.etf.repository.HqETFHomeRepository
import com.evtanix.hq.etf.viewmodel.HqETFAllRankViewModel
import com.evtanix.hq.uicomponent.etf.adapter.HqETFCommonTableListAdapter
import com.evtanix.hq.uicomponent.etf.adapter.HqETFTableHeaderClickListener
import com.evtanix.hq.uicomponent.etf.adapter.saveTitleStock
import com.evtanix.lib.hxui.widget.HXUIBubble
import com.evtanix.lib.hxui.widget.HXUITabView
import com.evtanix.lib.utils.StringUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.ui.controller.etf.databinding.PageHqEtfAllRankMoreBinding

class HqETFAllRankPage :
    HXBaseQueryPage<PageHqEtfAllRankMoreBinding, HqETFAllRankViewModel>(),
    HqETFTableHeaderClickListener {
    /**标的类型的tab名称列表*/
    private val stockTypeTabNames: MutableList<String> =
        StringUtils.getStringArray(R.array.hx_hq_etf_all_rank_stock_type_tab_name).toMutableList()

    // 排行header名称列表
    private val headerNames: MutableList<String> =
        StringUtils.getStringArray(
            R.array.hx_hq_etf_all_etf_rank_head_list
        ).toMutableList()

    /** 标的类型的tab*/
    val mStockTypeTab: HXUITabView by lazy {
        findViewById(R.id.hx_all_rank_type_tab_view)
    }

    /**选择跟踪指数开关*/
    val mCBTrackIndex: CheckBox by lazy {
        findViewById(R.id.cb_all_rank_check_track_index)
    }

    /**选择跟踪指数提示*/
    val mIVTrackIndexTip: ImageView by lazy {
        findViewById(R.id.iv_all_rank_check_track_index_tip)
    }

    /** 排行头部排序字段id*/
    private var headerIds: List<Int> = mutableListOf()

    /** 不可排序的标题的index*/
    private var canNotSortHeadIndex = 14

    /**表格适配器*/
    private val tableAdapter: HqETFCommonTableListAdapter =
        HqETFCommonTableListAdapter(
            Utils.getApp()
        ).apply {
            // canNotSortHeadIndex is declared above, so the adapter starts with 14; dispatchParam
            // replaces it with the index taken from the view model's header.
            setCanNotSortHeadIndex(canNotSortHeadIndex)
            tableHeaderClickListener = this@HqETFAllRankPage
        }

    override fun dispatchParam(param: EQParam?) {
        super.dispatchParam(param)
        // A null param falls back to tab 0, sort id 33001 and track index off.
        val currentRankType = param?.getInt("current_etf_type") ?: 0
        val currentSortId = param?.getInt("current_sort_id") ?: 33001
        val isTrackIndexOn = param?.getBoolean("current_track_index_on") ?: false
        //面板更新
        mStockTypeTab.selectTab(currentRankType)
        // If onCreate has already attached the listener, changing the check state here also runs
        // onTrackIndexChanged and its request.
        mCBTrackIndex.isChecked = isTrackIndexOn
        //viewmodel更新
        viewModel.setCurrentRequestTypeIndex(currentRankType)
        viewModel.setCurrentSortId(currentSortId)
        viewModel.setCurrentTrackIndex(isTrackIndexOn)
        viewModel.changeTitleSort()
        //header更新
        if (tableAdapter is HqETFCommonTableListAdapter) {
            // indexOf gives -1 when 36150 is not among the header ids, and that -1 is passed to
            // the adapter unchanged.
            canNotSortHeadIndex =
                viewModel.header.headId.indexOf(36150)
            tableAdapter.setCanNotSortHeadIndex(canNotSortHeadIndex)
            tableAdapter.setDefaultSortColumnAndOrder(viewModel.sortPosition)
        }
    }

    override fun onBackground() {
        super.onBackground()
        viewModel.onBackground()
    }

    override fun onCreate() {
        super.onCreate()
        applyHeaderList(headerNames)
        mStockTypeTab.apply {
            initTabData(titleList = stockTypeTabNames)
            // Starts on tab 0; dispatchParam later selects the tab that was passed in.
            selectTab(0)
            setTabPaddingStart(0)
            setTabPaddingEnd(0)
            setTabFadingEdgeEnabled(false)
            setOnTabClickListener { position ->
                onRankTypeTabSelected(position)
            }
        }
        mCBTrackIndex.setOnCheckedChangeListener { buttonView, isChecked ->
            onTrackIndexChanged(buttonView, isChecked)
        }
        mIVTrackIndexTip.setDebouncedClickListener { imageView ->
            val context = imageView.context
            HXUIBubble.Builder(
                context,
                3, imageView
            ).setText(
                context.getString(R.string.hx_hq_etf_all_rank_check_track_index_tip_content)
            ).setStyleRes(R.style.ETFBubble_Text)
                .setOutsideTouchable(true)
                .setAutoDismissDelay(0)
                .show()
        }

        // Until the first value arrives, headerIds is empty, so every header click sends sort id
        // 0.
        viewModel.allRankHeaderId.observe(this) {
            onHeaderIdsUpdated(it)
        }
        getQueryView().tableView.setOnRowClickListener { position, _ ->
            onRowClicked(position)
        }

        // The view model's flag goes straight to the table's finishLoadMore.
        viewModel.showFinishLoadMore.observe(this) {
            onLoadMoreFinished(it)
        }
    }

    /**
     * 表格头点击回调(除了不可排序的)<br>
     * column是前端UI列号，注意并不是服务端定义的列号。
     */
    override fun onHeaderClick(sortOrder: Int, column: Int) {
        // Maps the UI column to a server sort id: with headerIds [10, 20, 30], column 1 sends 20
        // and column 5 sends 0.
        val currentSortId =  if (column < headerIds.size) {
                headerIds[column]
            } else {
                0
            }

        // Sort id and order are stored before the request, and load-more is cleared so this
        // request is not treated as loading more.
        viewModel.apply {
            setCurrentSortId(currentSortId)
            setCurrentSortOrder(sortOrder)
            setIsLoadMore(false)
            requestQueryAllEtfRank(sortOrder = sortOrder, sortId = currentSortId)
        }
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // Each call builds a new repository over a new OEMHqETFDataSource; the anonymous factory
        // subclass adds no members.
        val etfHomeRepository = HqETFHomeRepository(OEMHqETFDataSource())
        return object : RepositoryViewModelFactory<HqETFHomeRepository>(etfHomeRepository) {

        }
    }

    override fun shouldReloadOnForeground(): Boolean {
        return true
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return tableAdapter
    }

    /** 选择标的类型tab*/
    private fun onRankTypeTabSelected(position: Int) {
        //viewModel 更新
        viewModel.apply {
            // Changing the type clears load-more and requests again without passing sort values.
            setCurrentRequestTypeIndex(position)
            setIsLoadMore(false)
            requestQueryAllEtfRank()
        }
    }

    /**选择跟踪指数*/
    private fun onTrackIndexChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        //viewModel 更新
        viewModel.apply {
            setCurrentTrackIndex(isChecked)
            setIsLoadMore(false)
            requestQueryAllEtfRank()
        }
    }

    // 加载更多结束
    private fun onLoadMoreFinished(finishLoadMore: Boolean) {
        getTableView4().finishLoadMore(finishLoadMore)
    }

    //获取column ids
    private fun onHeaderIdsUpdated(ids: List<Int>) {
        this.headerIds = ids
    }

    // 行点击事件
    private fun onRowClicked(position: Int) {
        // The title stock is saved before navigation starts.
        tableAdapter.saveTitleStock(position)
        openStockDetail(viewModel.getStockInfo(position))
    }

    fun openStockDetail(stockInfo: EQBasicStockInfo?) {
        // openStockDetail returns without opening anything when the stock info is null.
        stockInfo ?: return
        val param = EQParam(1, stockInfo)
        // 打开个股详情页
        context?.apply {
            // Nothing opens when context is null; otherwise the stock goes in an EQParam to route
            // 2205 with switch type 1.
            HXRouterHelper.newUnknownRequest(this)
                .setSwitchType(1.toByte())
                .setPathId(2205)
                .withParam(param)
                .navigation()
        }
    }

}
