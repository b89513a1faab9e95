/*
 * Builds a TradeInfo from the selected stock and the trade view model's current state, tagged with
 * the after-hours business type and the after-hours trade price type.
 */
package com.evtanix.component.wt.afterhours.oem.processor

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.base.component.SimpleStockInfo
import com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter
import com.evtanix.component.wt.afterhours.processors.ITradeInfoProcessor
import com.evtanix.component.wt.appropriate.core.BusinessType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import javax.inject.Inject

class OEMTradeInfoProcessor @Inject constructor() : ITradeInfoProcessor {

    override fun buildTradeInfo(info: SimpleStockInfo, stockCode: String, viewModel: BaseTradeViewModel): TradeInfo {
        return TradeInfo.build {
            symbol = stockCode
            // When the LiveData value is unset, both the stock name and the holder name fall back
            // to empty strings rather than null.
            symbolName = viewModel.stockName.value ?: ""
            // The market type comes from the stock info's market code, while the symbol comes from
            // the separate stockCode argument.
            marketType = StockMarketConverter.toMarketType(info.marketCode)
            action = viewModel.actionType.toCoreActionType()
            businessType = BusinessType.AFTER_HOUR
            priceType = PriceType.AFTER_HOUR_TRADE
            stockHolder = viewModel.stockHolder.value?.stockHolderName ?: ""
        }
    }

}
