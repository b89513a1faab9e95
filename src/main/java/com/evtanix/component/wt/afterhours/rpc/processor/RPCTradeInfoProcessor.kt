/*
 * Builds the TradeInfo for an after-hours order from the stock's basic info, its code and the
 * trade view model's current state. The market type and business type are parsed leniently, and
 * unknown values fall back to placeholder enum constants instead of throwing. The price type is
 * always AFTER_HOUR_TRADE.
 */
package com.evtanix.component.wt.afterhours.rpc.processor

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.base.component.SimpleStockInfo
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.processors.ITradeInfoProcessor
import com.evtanix.component.wt.afterhours.rpc.base.data.parseMarketType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.rpc.toBusinessType
import com.evtanix.component.wt.appropriate.rpc.toMarketType
import javax.inject.Inject
import stock.tag.StockEnum

class RPCTradeInfoProcessor @Inject constructor() : ITradeInfoProcessor {
    override fun buildTradeInfo(
        info: SimpleStockInfo,
        stockCode: String,
        viewModel: BaseTradeViewModel
    ): TradeInfo {
        return TradeInfo.build {
            symbol = stockCode
            // A stock name that is not yet set becomes an empty string, so symbolName is never
            // null.
            symbolName = viewModel.stockName.value ?: ""
            val marketTypeValue = info.marketCode
            // A market code that contains an underscore is taken as an enum constant name. Any
            // other code is handed to parseMarketType for conversion.
            marketType = if (marketTypeValue.contains('_')) {
                // 直接传入枚举名，如 MarketType_SSE
                try {
                    StockEnum.MarketType.valueOf(marketTypeValue)
                } catch (e: IllegalArgumentException) {
                    // valueOf throws on a name that matches no constant. Such a name maps to
                    // MarketType_Undefine.
                    StockEnum.MarketType.MarketType_Undefine
                }
            } else {
                // 需要转换为枚举
                parseMarketType(marketTypeValue)
            }.toMarketType()
            action = viewModel.actionType.toCoreActionType()
            businessType = try {
                // The auth token string is read as a BusinessType constant name, and any token
                // that matches no constant yields UNRECOGNIZED.
                StockEnum.BusinessType.valueOf(AuthHelper.getAuthToken())
            } catch (e: IllegalArgumentException) {
                StockEnum.BusinessType.UNRECOGNIZED
            }.toBusinessType()
            priceType = PriceType.AFTER_HOUR_TRADE
            // With no stock holder selected, the holder name is empty.
            stockHolder = viewModel.stockHolder.value?.stockHolderName ?: ""
        }
    }
}
