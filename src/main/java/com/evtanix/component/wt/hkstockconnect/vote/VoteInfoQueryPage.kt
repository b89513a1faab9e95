/*
 * Runs a vote information query page that filters by stock code and opens a detail page when a row
 * is tapped. onCreate connects the query button, row taps and the numeric keyboard to the stock
 * code field. The first load queries with an empty code, and later pages reuse the code the field
 * holds at that moment. Queries, paging and row lookups all go through VoteInfoQueryViewModel,
 * which is also exposed as queryViewModel. A tapped row's VoteInfoData is sent on through an
 * HXIntent that carries an EQParam.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.hkstockconnect.adapter.HXNoMaxLinCommonQueryAdapter
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectStockSearchQueryBinding
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.component.wt.hkstockconnect.vote.data.VoteInfoData
import com.evtanix.component.wt.hkstockconnect.vote.viewmodel.VoteInfoQueryViewModel
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.router.Router

@HXPageEntryPoint
class VoteInfoQueryPage : Hilt_VoteInfoQueryPage() {

    private val voteInfoViewModel: VoteInfoQueryViewModel by viewModels()

    private val binding: PageWtHkstockconnectStockSearchQueryBinding by ViewBindingLazy(
        PageWtHkstockconnectStockSearchQueryBinding::class, this, null
    )

    /**
     * This is null when no IHXInputManager service is registered, and onCreate then skips the
     * keyboard binding.
     */
    private val numberInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    /**
     * Only tvQuery is handled, so a tap on any other view using this listener does nothing. The
     * query sends the field text exactly as typed.
     */
    private val clickListener = View.OnClickListener{view->
        when (view) {
            viewBinding.tvQuery->{
                viewModel.queryVoteInfo(viewBinding.etStockCode.text.toString())
            }
        }
    }

    override val viewModel: VoteInfoQueryViewModel get() = voteInfoViewModel

    override val viewBinding: PageWtHkstockconnectStockSearchQueryBinding get() = binding

    override fun onCreate() {
        super.onCreate()
        // When the property turns stock search off, the search group is hidden, but the query
        // button listener below is still attached.
        if (!HKStockConnectPropertyUtils.getInstance().showStockSearch) {
            viewBinding.groupSearch.visibility = View.GONE
        }
        viewBinding.tvQuery.setOnClickListener(clickListener)
        getQueryView().tableView.setOnRowClickListener { position, holder ->
            onRowClick(position, holder)
        }
        observeQueryModel()
        // Bind the numeric keyboard to the stock code input
        numberInputManager?.let {
            it.register(this, viewBinding.etStockCode, INumberKeyboard::class.java)
        }
    }

    override fun loadDefaultData() {
        viewModel.queryVoteInfo("")
    }

    override fun onLoadMore(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Paging passes the field text as it is now, so a code edited without pressing query
        // changes the filter for the pages loaded after it.
        viewModel.loadMoreData(viewBinding.etStockCode.text.toString(),lastModel, startRow, rowCount, positionString)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXNoMaxLinCommonQueryAdapter(context)
    }

    /**
     * If getVoteInfo returns null for the row, no detail page is opened.
     */
    private fun onRowClick(row: Int, holder: HXUITableView.RowHolder) {
        viewModel.getVoteInfo(row)?.let {
            openVoteDetail(it)
        }
    }

    private fun observeQueryModel() {
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    /**
     * The selected VoteInfoData is passed as the EQParam value to the HXIntent built with 3335.
     */
    fun openVoteDetail(voteInfo: VoteInfoData) {
        HXIntent(3335).apply {
            setParam(EQParam().apply {
                value = voteInfo
            })
            navigate(this)
        }
    }

}
