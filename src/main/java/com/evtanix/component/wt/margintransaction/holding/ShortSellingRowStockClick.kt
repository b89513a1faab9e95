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

internal class ShortSellingRowStockClick(
    private val stockInfo: AbstractInformation?,
    private val adapter: HoldingAdapter
) : (HXUITextView) -> Unit {
    override fun invoke(it: HXUITextView) {
        stockInfo?.apply {
            adapter.viewModel.viewModelScope.launch {
                var stockMarket = stockCode
                // When stockCode fails the market check and stockName is non-empty, the view model
                // is asked for the market. A null answer leaves the market empty rather than
                // stopping navigation, and an empty stockName skips the lookup and keeps
                // stockCode.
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
