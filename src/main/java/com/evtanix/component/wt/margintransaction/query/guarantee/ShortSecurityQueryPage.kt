/*
 * Shows a paged query table of ShortSecurityInfo rows backed by ShortSecurityQueryViewModel, and
 * opens a stock detail page when a row is tapped. In onCreate, load-more is switched on and a row
 * click listener is set. The listener reads the ShortSecurityInfo stored under "row_data" in the
 * current query model and hands it to openStockDetail, which builds a frame request and passes the
 * row's fields as extra parameters.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class ShortSecurityQueryPage : Hilt_ShortSecurityQueryPage() {
    override val viewModel: ShortSecurityQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()

        // Enabling load-more lets the query view ask for pages after the first.
        getQueryView().setEnableLoadMore(true)
        // Nothing happens on click when the model value is null or the row holds no
        // ShortSecurityInfo under "row_data".
        getTableView().setOnRowClickListener { rowIndex, rowHolder ->
            // 行的点击事件
            viewModel.queryModel.value?.getRow(rowIndex)?.get<ShortSecurityInfo>("row_data")
                ?.let {
                    openStockDetail(it)
                }
        }
    }

    /**
     * The page's own view model also serves as the query view model, so both names refer to one
     * instance.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val customTitle: Boolean get() {
        return true
    }

    override val noDataTip: String get() {
        return context.getString(R.string.hx_wt_margin_trade_default_no_data)
    }

    /**
     * Four fields of the row are copied into the EQParam extras under fixed keys before
     * navigating.
     */
    fun openStockDetail(stockInfo: ShortSecurityInfo) {
        val request = HXRouterHelper.newFrameRequest(context)
        request.setPathId(8666).setFragmentId(2844)
        val param = EQParam(8666, "rqmc")
        param.putExtraKeyValue("stockcode", stockInfo.exchangeCode)
        param.putExtraKeyValue("stockname", stockInfo.accountId)
        param.putExtraKeyValue("stockmarket", stockInfo.marketCode)
        param.putExtraKeyValue("trademarket", stockInfo.marketType)
        request.setEqParam(param).navigation()
    }

}
