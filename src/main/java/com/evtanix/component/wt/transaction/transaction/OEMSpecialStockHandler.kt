/*
 * Decides special handling for stocks whose view model reports isSanban(), and blocks requests in
 * markets listed in a string array resource. isSpecialStock marks every BJS stock as special. For
 * other such stocks it reads a status field from the OEM quote table. checkSpecialStock compares
 * the request's trade market and detailed quote market id with the parsed list. On the first
 * match, it posts a titled message to the view model and rejects the request. The list is parsed
 * once, when the class initializes, through the application context.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.stockprice.data.source.remote.StockPriceViewModelOEM
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import javax.inject.Inject

class OEMSpecialStockHandler @Inject constructor() : IPTSpecialStockHandler{

    companion object {
        const val LOG_TAG = "OEMSpecialStockHandler"

        /**
         * One parsed entry: the trade market, the quote market id that must also match, and the
         * tip text shown on a match.
         */
        data class InterceptMarket(
            val tradeMarket: TransactionMarket,
            val hqMarket: String,
            val tips: String,
        )

        /**
         * 该列表维护需要在交易前拦截的市场
         */
        val INTERCEPT_MARKETS = Utils.getContext()
            .resources
            .getStringArray(R.array.hx_wt_transaction_intercept_market_before_transaction)
            .mapNotNull { intercepterMarketStr ->
                val tradeMarketType: TransactionMarket
                val hqMarketAlias: String
                val tipsText: String
                // Entries read as trade:hq:tips. For "X:Y:tip", the first ':' is at index 1,
                // giving trade market "X". The alias is then searched from index 2, and the next
                // ':' at index 3 gives alias "Y". The tips are "tip".
                val markerSplitIndex1 = intercepterMarketStr.indexOf(':')
                val endIndex1: Int
                // A leading ':' selects BJS without reading any trade market text. The alias
                // search then starts at index 2.
                if (intercepterMarketStr.startsWith(':')) {
                    tradeMarketType = TransactionMarket.BJS
                    endIndex1 = 1
                } else if (markerSplitIndex1 <= 0) {
                    Logger.tag(LOG_TAG)
                        .e("解析 hx_wt_transaction_intercept_market_before_transaction $intercepterMarketStr 失败")
                    return@mapNotNull null
                } else {
                    tradeMarketType = TransactionMarketUtils.fromTradeMarket(
                        intercepterMarketStr.substring(0, markerSplitIndex1),
                    )
                    endIndex1 = markerSplitIndex1
                }
                val startIndex2 = endIndex1 + 1
                val markerSplitIndex2 = intercepterMarketStr.indexOf(':', startIndex = startIndex2)
                // A missing second ':' (-1), or an empty alias as in "X::tip", drops the entry.
                if (markerSplitIndex2 <= startIndex2) {
                    Logger.tag(LOG_TAG)
                        .e("解析 hx_wt_transaction_intercept_market_before_transaction $intercepterMarketStr 失败")
                    return@mapNotNull null
                } else {
                    hqMarketAlias = intercepterMarketStr.substring(startIndex2, markerSplitIndex2)
                }
                val startIndex3 = markerSplitIndex2 + 1
                // Tips may be empty: "X:Y:" puts startIndex3 at the string's length and yields an
                // empty tip.
                if (startIndex3 > intercepterMarketStr.length) {
                    Logger.tag(LOG_TAG)
                        .e("解析 hx_wt_transaction_intercept_market_before_transaction $intercepterMarketStr 失败")
                    return@mapNotNull null
                }
                tipsText = intercepterMarketStr.substring(startIndex3)
                InterceptMarket(tradeMarketType, hqMarketAlias, tipsText)
            }
            .toList()

        /**
         * Quote table field whose first value must equal BUY_STATUS_VALUE for isSpecialStock to
         * return true.
         */
        const val STATUS_FIELD_ID = 34839
        const val BUY_STATUS_VALUE = "B"
    }

    override fun isSpecialStock(
        viewModel: BasePTTransactionViewModel
    ): Boolean {
        // Order matters here. Stocks for which isSanban() is false are never special, and a BJS
        // one is special without any quote data being read.
        if (!viewModel.isSanban()) {
            return false
        }
        if (viewModel.isBJS()) {
            return true
        }
        val stockPriceViewModel = viewModel.stockPriceViewModel
        // Only the OEM quote view model is checked. A missing table, an empty field, or a first
        // value other than "B" gives false.
        if (stockPriceViewModel is StockPriceViewModelOEM) {
            val stuffTableStruct = stockPriceViewModel.originData.value
            if (stuffTableStruct == null) {
                return false
            }
            val statusData = stuffTableStruct.getData(STATUS_FIELD_ID)
            if (statusData.isNullOrEmpty()) {
                return false
            }
            return BUY_STATUS_VALUE == statusData[0]
        }
        return false
    }

    override fun checkSpecialStock(
        viewModel: BasePTTransactionViewModel,
        param: TransactionParam,
    ): Boolean {
        val tradeMarket = param.stockInfoParam.transactionMarket
        val hqMarketAlias = param.stockInfoParam.detailedHqMarketId
        // The first entry matching both markets wins. It posts a type 1 message, titled from
        // resources and carrying that entry's tips, then returns false.
        INTERCEPT_MARKETS.forEach { interceptMarket ->
            if (interceptMarket.tradeMarket == tradeMarket && hqMarketAlias == interceptMarket.hqMarket) {
                val builder = MessageInfo.Builder()
                builder.setTitle(
                    Utils.getContext().getString(R.string.hx_wt_transaction_intercept_market_before_transaction_tip_title)
                )
                builder.setContent(interceptMarket.tips)
                builder.setType(1)
                viewModel.setMessage(builder.build())
                return false
            }
        }
        return super.checkSpecialStock(viewModel, param)
    }
}
