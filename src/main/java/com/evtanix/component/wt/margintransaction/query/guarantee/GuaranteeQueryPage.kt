/*
 * Guarantee securities query page: it exposes GuaranteeQueryViewModel as the query model,
 * refreshes whenever it comes back to the foreground, and enables paging. Tapping a table row
 * reads that row's StockInfo and opens the stock frame with its code, name and markets.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.plat.android.R

/**
 * 担保品证券查询
 */
@HXPageEntryPoint
open class GuaranteeQueryPage : Hilt_GuaranteeQueryPage() {

    override val viewModel: GuaranteeQueryViewModel by viewModels()

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override fun onCreate() {
        super.onCreate()
        // Load-more lets the view model's loadMoreData append further pages.
        getQueryView().setEnableLoadMore(true)
        // The lookup chain is null-safe, so a missing model, row or row_data entry makes the tap
        // do nothing.
        getTableView().setOnRowClickListener { position, holder ->
            viewModel.queryModel.value?.getRow(position)?.get<StockInfo>("row_data")?.let {
                navigateToStock(it)
            }
        }
    }

    override val noDataTip: String get() {
        return context.getString(R.string.hx_wt_margin_trade_default_no_data)
    }

    fun navigateToStock(stockInfo: StockInfo) {
        // The id 8666 here matches setPathId below; the four extras carry the tapped stock to the
        // target fragment.
        val data = EQParam(
            8666,
            "dbpmr"
        )
        data.putExtraKeyValue("stockcode", stockInfo.stockCode)
        data.putExtraKeyValue("stockname", stockInfo.stockName)
        data.putExtraKeyValue("stockmarket", stockInfo.marketCode)
        data.putExtraKeyValue("trademarket", stockInfo.marketType)
        HXRouterHelper
            .newFrameRequest(context)
            .setPathId(8666)
            .setFragmentId(2843)
            .setEqParam(data)
            .navigation()
    }

    override val customTitle: Boolean get() = true

}
