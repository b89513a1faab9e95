/*
 * Shows a paged table of margin securities and opens the margin buy page for a tapped row. The
 * view model comes from viewModels() and is also handed to the query framework as queryViewModel,
 * so both read the same state. onCreate turns on load-more and sends row taps to a lookup in the
 * current query model. A row's StockInfo becomes a frame request whose EQParam carries its code,
 * name, market code and market type.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class MarginSecurityQueryPage : Hilt_MarginSecurityQueryPage() {

    override val viewModel: MarignSecurityQueryViewModel by viewModels()


    override fun onCreate() {
        super.onCreate()
        // Without this the table stays at the first page that the view model loads.
        getQueryView().setEnableLoadMore(true)
        getTableView().setOnRowClickListener { position, row ->
            onRowClick(position, row)
        }
    }

    override val noDataTip: String get() =
        context.getString(R.string.hx_wt_margin_trade_default_no_data)

    fun useSortView(): Boolean = true
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val customTitle: Boolean get() = true

    private fun onRowClick(position: Int, row: HXUITableView.RowHolder) {
        // The tap does nothing if no model is loaded yet, the position has no row, or the row
        // holds no StockInfo under "row_data".
        viewModel.queryModel.value?.let { model ->
           model.getRow(position)?.let { rowData ->
                val stockInfo = rowData.get<StockInfo>("row_data")
                stockInfo?.let { navigateToMarginBuy(it) }
            }
        }
    }

    // Opens the margin buy page prefilled with the selected stock
    private fun navigateToMarginBuy(stockInfo: StockInfo) {
        val request = HXRouterHelper.newFrameRequest(context)
        request
            .setPathId(8666)
            .setFragmentId(2843)

        // The same id, 8666, is given to both the request's path and the EQParam.
        val eqParam = EQParam(8666, "rzmr").apply {
            putExtraKeyValue("stockcode", stockInfo.stockCode)
            putExtraKeyValue("stockname", stockInfo.stockName)
            putExtraKeyValue("stockmarket", stockInfo.marketCode)
            putExtraKeyValue("trademarket", stockInfo.marketType)
        }
        request.setEqParam(eqParam).navigation()
    }
}
