/*
 * Wraps each call of the injected IConvertResaleDataSource in a suspend function. Each function
 * forwards its arguments unchanged and waits on the returned future with awaitFuture, so callers
 * get a Result inside a coroutine instead of a callback. No state is held besides the data source,
 * and no call order is required between the methods.
 */
package com.evtanix.component.wt.bondconversionresale.repo

import android.content.Context
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.wt.bondconversionresale.BondTradeType
import com.evtanix.component.wt.bondconversionresale.IConvertResaleDataSource
import com.evtanix.component.wt.bondconversionresale.model.BondInfoModel
import com.evtanix.component.wt.bondconversionresale.model.HoldingStockInfoModel
import com.evtanix.component.wt.bondconversionresale.model.LimitStockModel

class ConvertResaleRepository(private val convertResaleDataSource: IConvertResaleDataSource) {
    /**
     * 获取转债信息
     * @return Result
     */
    suspend fun getBondInfo(
        tradeType: Int,
        stockInfo: EQBasicStockInfo
    ): Result<BondInfoModel> {
        // Trade type and stock info go straight to queryBondInfo; no validation or caching is
        // added at this layer.
        return convertResaleDataSource.queryBondInfo(tradeType, stockInfo).awaitFuture()
    }

    /**
     * 获取可转债列表
     * @return Result
     */
    suspend fun getLimitStocks(@BondTradeType tradeType: Int): Result<List<LimitStockModel>> {
        return convertResaleDataSource.queryLimitStocks(tradeType).awaitFuture()
    }

    /**
     * 获取对应转债的可用数量
     * @param tradeType Int
     * @param stockInfo EQBasicStockInfo
     * @param stockType String
     * @return Result
     */
    suspend fun getBondCode(
        tradeType: Int,
        stockInfo: EQBasicStockInfo,
        stockType: String
    ): Result<String> {
        // The String in the Result is whatever queryMaxQuantity yields for the stock and its type;
        // it is not parsed into a number here.
        return convertResaleDataSource.queryMaxQuantity(tradeType, stockInfo, stockType).awaitFuture()
    }

    /**
     * 转股/转债下单
     * @param context Context
     * @param tradeType Int
     * @param stockInfo EQBasicStockInfo
     * @param stockTypeKey String
     * @param bondCode String
     * @param price String
     * @param volume String
     * @return Result
     */
    suspend fun placeBondOrder(
        context: Context,
        @BondTradeType tradeType: Int,
        stockInfo: EQBasicStockInfo,
        stockTypeKey: String,
        bondCode: String,
        price: String,
        volume: String
    ): Result<String> {
        // All seven arguments reach insertOrder in the same order, with price and volume still as
        // strings, so any formatting has to happen before this call.
        return convertResaleDataSource.insertOrder(
            context,
            tradeType,
            stockInfo,
            stockTypeKey,
            bondCode,
            price,
            volume
        ).awaitFuture()
    }

    /**
     * 查询持仓股票列表
     * @return Result
     */
    suspend fun getHoldingStocks(@BondTradeType tradeType: Int): Result<List<HoldingStockInfoModel>> {
        // Same pass-through pattern: the trade type is forwarded and the holdings list comes back
        // wrapped in a Result.
        return convertResaleDataSource.queryHoldingStocks(tradeType).awaitFuture()
    }
}
