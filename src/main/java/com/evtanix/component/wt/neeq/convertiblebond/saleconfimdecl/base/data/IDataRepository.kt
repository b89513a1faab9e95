/*
 * Extends the holding and withdrawal repository contracts with a stock-info lookup and two trade
 * calls, each a suspend function that reports its outcome as a RequestResult.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.IDataRepositoryHolding
import com.evtanix.component.wt.neeq.convertiblebond.base.data.IDataRepositoryWithdrawal
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.DataSourceRemote.Type
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.bean.stuffstruct.StockInfoResult

interface IDataRepository : IDataRepositoryHolding, IDataRepositoryWithdrawal {

    /**
     * Takes the same seven arguments as transactionConfirm but yields a TradeConfirmTip rather
     * than a TradeSuccessTip; price and quantity are passed as unparsed strings.
     */
    suspend fun transaction(
        type: Type,
        stockCode: String,
        price: String,
        quantity: String,
        otherStockholder: String,
        otherSeat: String,
        appointmentNumber: String
    ): RequestResult<TradeConfirmTip>

    suspend fun queryStockInfo(type: Type, stockCode: String): RequestResult<StockInfoResult>

    suspend fun transactionConfirm(
        type: Type,
        stockCode: String,
        price: String,
        quantity: String,
        otherStockholder: String,
        otherSeat: String,
        appointmentNumber: String
    ): RequestResult<TradeSuccessTip>
}
