/*
 * Declares the repository contract for the Sale flow: a stock lookup, then two order calls with
 * the same stock, price and quantity. Each call returns a RequestResult.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct.StockInfoResultSale
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo

interface IDataRepositorySale {

    suspend fun queryStockInfo(stockInfo: StockInfo): RequestResult<out StockInfoResultSale>

    /**
     * Yields a TradeConfirmTip, while transactionConfirm with the same arguments yields a
     * TradeSuccessTip.
     */
    suspend fun transaction(
        stockInfo: StockInfo, price: String, quantity: String
    ): RequestResult<TradeConfirmTip>

    suspend fun transactionConfirm(
        stockInfo: StockInfo, price: String, quantity: String
    ): RequestResult<TradeSuccessTip>
}
