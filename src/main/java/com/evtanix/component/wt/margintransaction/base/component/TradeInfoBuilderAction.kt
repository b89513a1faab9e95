/*
 * Fills a TradeInfo.Builder for the appropriateness check. Code, name and market come from the
 * param's info. Action and price type are mapped through the view model. The business type is
 * always MARGIN, and the stockholder comes from the current stockHolder value.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.wt.appropriate.core.BusinessType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam

/**
 * 构建适当性校验所需的交易信息
 */
private class TradeInfoBuilderAction(
    private val transactionParam: TransactionParam,
    private val transactionModel: BaseTransactionOrderTypeViewModel
) : (@JvmSuppressWildcards TradeInfo.Builder) -> Unit {

    override fun invoke(builder: TradeInfo.Builder) {
        // A missing code, name, market code or stockholder becomes an empty string, never null.
        builder.symbol = transactionParam.info.stockCode ?: ""
        builder.symbolName = transactionParam.info.stockName ?: ""
        builder.marketType =
            transactionModel.getAppropriateMarketType(transactionParam.info.marketCode ?: "")

        builder.action = transactionModel.getActionType()
        builder.businessType = BusinessType.MARGIN
        builder.priceType =
            transactionModel.getAppropriatePriceType(transactionParam.priceType)

        builder.stockHolder = transactionModel.stockHolder.value?.stockHolder ?: ""
    }

}
