/*
 * Defines the data operations the bond conversion and resale screens need: holding and
 * restricted-stock lists, bond info for a stock, the maximum quantity, and placing an order. Each
 * call returns a Future of Result, so the caller decides when to wait for the value.
 * Module.dataSource supplies the RPC-backed implementation.
 */
package com.evtanix.component.wt.bondconversionresale

import android.content.Context
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.bondconversionresale.model.BondInfoModel
import com.evtanix.component.wt.bondconversionresale.model.HoldingStockInfoModel
import com.evtanix.component.wt.bondconversionresale.model.LimitStockModel
import java.util.concurrent.Future

interface IConvertResaleDataSource {
    //查询可操作股票（持仓股票）
    fun queryHoldingStocks(tradeType: Int): Future<Result<List<HoldingStockInfoModel>>>

    //查询可转债信息
    fun queryBondInfo(tradeType: Int, stockInfo: EQBasicStockInfo): Future<Result<BondInfoModel>>

    //查询最大可买/卖/转股数
    fun queryMaxQuantity(
        tradeType: Int,
        stockInfo: EQBasicStockInfo,
        stockType: String
    ): Future<Result<String>>

    // 委托下单
    fun insertOrder(
        context: Context,
        @BondTradeType tradeType: Int,
        stockInfo: EQBasicStockInfo,
        stockTypeKey: String,
        bondCode: String,
        price: String,
        volume: String
    ): Future<Result<String>>

    // 查询限售股
    fun queryLimitStocks(tradeType: Int): Future<Result<List<LimitStockModel>>>
}
