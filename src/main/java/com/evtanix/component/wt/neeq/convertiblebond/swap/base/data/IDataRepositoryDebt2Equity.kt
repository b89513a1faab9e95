/*
 * Declares the repository contract for Debt2Equity: a stock lookup and two order calls. Both order
 * calls take a price, a quantity and an optional Quality, and every call returns a RequestResult.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.Quality
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct.StockInfoResultDebt2Equity
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo

interface IDataRepositoryDebt2Equity {

    /**
     * Returns the stock details as a StockInfoResultDebt2Equity, or an error.
     */
    suspend fun queryStockInfo(stockInfo: StockInfo): RequestResult<out StockInfoResultDebt2Equity>

    /**
     * Unlike the Sale contract, transaction here yields a TradeSuccessTip and transactionConfirm
     * yields a TradeConfirmTip. Quality may be null.
     */
    suspend fun transaction(
        stockInfo: StockInfo, price: String, quality: Quality?, quantity: String
    ): RequestResult<TradeSuccessTip>

    suspend fun transactionConfirm(
        stockInfo: StockInfo, price: String, quality: Quality?, quantity: String
    ): RequestResult<TradeConfirmTip>
}
