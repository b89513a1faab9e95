/*
 * Click handler that opens the stock details route for a margin row. It runs in the view model's
 * coroutine scope so that a market lookup can suspend before navigation. The market value is
 * resolved first and then used both in the URI query and in the EQBasicStockInfo passed along.
 */
package com.evtanix.component.wt.margintransaction.holding

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import kotlinx.coroutines.launch

internal class MarginRowTradeClick(
    private val stockInfo: AbstractInformation?,
    private val adapter: HoldingAdapter
) : Function1<HXUITextView, Unit> {
    override fun invoke(p1: HXUITextView) {
        stockInfo?.let {
            val mCoroutineScope = adapter.viewModel.viewModelScope
            // viewModelScope is cancelled when the view model is cleared, so a pending lookup then
            // never navigates.
            mCoroutineScope.launch {
                var stockmarket = it.stockCode
                // The network-style lookup runs only when stockCode is an invalid market per Utils
                // and stockName is non-empty. A null lookup result becomes an empty string.
                if (Utils.instance.isInvalidMarket(stockmarket) && it.stockName.isNotEmpty()) {
                    stockmarket = adapter.viewModel.searchStockMarket(it) ?: ""
                }
                val uri = Uri.Builder()
                    .scheme("client")
                    .authority("hxsecurity.frame.router")
                    .appendPath("market_stock_details")
                    .appendQueryParameter("stockcode", it.stockName)
                    .appendQueryParameter("stockname", it.exchangeCode)
                    .appendQueryParameter("stockmarket", stockmarket)
                    .appendQueryParameter("rp_flag_back_to_last_tab", "true")
                    .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
                    .build()
                val stockCodeInfo = EQBasicStockInfo(it.exchangeCode, it.stockName, stockmarket)
                // The trade market is set separately because the constructor takes only three
                // values.
                stockCodeInfo.mTradeMarket = it.marketType.value
                HXRouterHelper.newBaseRequest(adapter.hostContext, uri.toString())
                    .setEqParam(EQParam(1, stockCodeInfo))
                    .navigation()
            }
        }
    }
}
