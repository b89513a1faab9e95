package com.evtanix.component.wt.margintransaction.holding

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import kotlinx.coroutines.launch

internal class PositionRowStockClick(
    private val stockInfo: PositionInfo?,
    private val adapter: HoldingAdapter
) : (HXUITextView) -> Unit {
    override fun invoke(it: HXUITextView) {
        stockInfo?.apply {
            adapter.viewModel.viewModelScope.launch {
                var stockMarket = stockCode
                // stockCode serves as the market unless Utils reports it invalid. The lookup is
                // tried only when stockName is non-empty, and a null result becomes an empty
                // market, so navigation still goes ahead.
                if (Utils.instance.isInvalidMarket(stockMarket) && stockName.isNotEmpty()) {
                    stockMarket = adapter.viewModel.searchStockMarket(stockInfo) ?: ""
                }
                val mUrl = Uri.Builder().apply {
                    scheme("client")
                    authority("hxsecurity.frame.router")
                    appendPath("market_stock_details")
                    appendQueryParameter("stockcode", stockName)
                    appendQueryParameter("stockname", exchangeCode)
                    appendQueryParameter("stockmarket", stockMarket)
                    appendQueryParameter("rp_flag_back_to_last_tab", "true")
                    appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
                }.build()
                val eqStockInfo = EQBasicStockInfo(exchangeCode, stockName, stockMarket).apply {
                    // The trade market comes from the position's marketType, so the details page
                    // gets it alongside the three basic fields.
                    this.mTradeMarket = stockInfo.marketType.value
                }
                val eqParam = EQParam(
                    1,
                    eqStockInfo
                )
                HXRouterHelper.newBaseRequest(adapter.hostContext, mUrl.toString())
                    .setEqParam(eqParam).navigation()
            }
        }
    }

}
