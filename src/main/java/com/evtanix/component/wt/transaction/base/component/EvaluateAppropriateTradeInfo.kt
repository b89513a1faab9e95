/*
 * Acts as a function that fills a TradeInfo.Builder for an appropriateness check from the
 * transaction parameters, the view model and a holder string, always tagging the business as
 * stock.
 */
package com.evtanix.component.wt.transaction.base.component

import com.evtanix.component.wt.appropriate.core.BusinessType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.common.enums.toActionType
import com.evtanix.component.wt.transaction.common.market.toMarketType

class EvaluateAppropriateTradeInfo(
    private val param: TransactionParam,
    private val model: BaseCommonTransactionViewModel<*, *>,
    private val stockHolderStr: String,
) : (TradeInfo.Builder) -> Unit {

    override fun invoke(builder: TradeInfo.Builder) {
        builder.symbol = param.stockInfoParam.stockCode
        builder.symbolName = param.stockInfoParam.stockName
        builder.marketType = param.stockInfoParam.transactionMarket.toMarketType()
        // The action comes from the view model's current direction, not from the parameters.
        builder.action = model.transactionDirection.toActionType()
        builder.businessType = BusinessType.STOCK
        // The view model maps the parameter's price type into the check's own price type instead
        // of copying it.
        builder.priceType = model.getAppropriatePriceType(param.priceType)
        builder.stockHolder = stockHolderStr
    }
}
