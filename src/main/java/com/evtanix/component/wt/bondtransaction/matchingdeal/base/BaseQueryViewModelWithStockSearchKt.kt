/*
 * Opens a bond trading frame for a chosen stock. jumpBondTransaction launches a coroutine in the
 * view model's scope and asks its stock search client for the stock's market. The callback passes
 * that result to navigateToBondTrade, which builds the route request with the stock's code, name
 * and market, then navigates on the main thread.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.bondtransaction.convertMarketType
import kotlinx.coroutines.launch

/**
 * 跳转画面
 */
fun BaseQueryViewModelWithStockSearch.jumpBondTransaction(
    context: Context,
    stockCode: String,
    stockName: String,
    tradeMarket: String, subFrame: String
) {
    viewModelScope.launch {
        val eqStockInfo = EQBasicStockInfo(stockName, stockCode)
        eqStockInfo.mTradeMarket = tradeMarket
        // marketInfo may be null, in which case navigateToBondTrade falls back to tradeMarket.
        mStockSearchClient.queryMarketCallback(eqStockInfo) { marketInfo ->
            navigateToBondTrade(
                tradeMarket,
                context,
                subFrame,
                this@jumpBondTransaction,
                stockCode,
                stockName,
                marketInfo
            )
        }
    }
}

private fun navigateToBondTrade(
    tradeMarket: String,
    context: Context,
    subFrameId: String,
    baseQueryViewModelWithStockSearch: BaseQueryViewModelWithStockSearch,
    stockCode: String,
    stockName: String,
    marketInfo: EQBasicStockInfo?,
) {
    // The looked-up market code wins; otherwise tradeMarket is converted, and if that also gives
    // null the market sent is an empty string.
    val marketCode = marketInfo?.marketCode ?: tradeMarket.convertMarketType() ?: ""
    val hxUIRequest = HXRouterHelper.newFrameRequest(context)
    hxUIRequest.setPathNode("jiaoyi_zq_ppcj")
        .setFragmentNode(subFrameId)

    val eqParam = EQParam()
    eqParam.setValueType(1)
    eqParam.setDispatchType(1)
    eqParam.putExtraKeyValue("stockcode", stockCode)
    eqParam.putExtraKeyValue("stockname", stockName)
    eqParam.putExtraKeyValue("stockmarket", marketCode)
    hxUIRequest.setEqParam(eqParam)
    // Navigation goes through the view model's runOnMainThread rather than running directly inside
    // the search callback.
    baseQueryViewModelWithStockSearch.runOnMainThread {
        hxUIRequest.navigation()
    }
}
