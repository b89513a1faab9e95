package com.evtanix.component.wt.margintransaction.feature.base.data

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsStockProperty
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Runs each request on the repository's dispatcher, using the primary data source in OEM mode
// and the secondary one otherwise.
class DataRepository constructor(
    private val primaryDataSource: dagger.Lazy<IDataSource>,
    private val secondaryDataSource: dagger.Lazy<IDataSource>,
    private val dispatcher: CoroutineDispatcher,
) : IDataRepository {

    /**
     * startTime, endTime, startRow, rowCount and positionString pass through unchecked, so empty
     * strings or zero counts reach the source as given.
     */
    override suspend fun queryListByTime(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): Result<HXQueryModel> {
        // withContext suspends the caller until the source returns and hands its Result back
        // unchanged; nothing is wrapped, retried or mapped here.
        return withContext(dispatcher) {
            // OEM mode is read again on every call, not once at construction, so a change in
            // environment takes effect on the next request.
            if (Environment.instance.isOem()) {
                // Because both sources are dagger.Lazy, only the one chosen here is created, on
                // its first get(), and it is then reused; that creation runs on the dispatcher,
                // not the caller's thread.
                primaryDataSource.get()
                    .queryTimeRangeList(queryListType, startTime, endTime, startRow, rowCount, positionString)
            } else {
                secondaryDataSource.get()
                    .queryTimeRangeList(queryListType, startTime, endTime, startRow, rowCount, positionString)
            }
        }
    }

    /**
     * costprice and quantity are forwarded as they are, with quantity kept as a String; any
     * validation is left to the data source.
     */
    override suspend fun submitCollateralRoll(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get()
                    .submitStockRollBasic(symbol, exchangeId, costprice, quantity, action)
            } else {
                secondaryDataSource.get()
                    .submitStockRollBasic(symbol, exchangeId, costprice, quantity, action)
            }
        }
    }

    override suspend fun queryPriceTypes(info: StockInfo): Result<List<BasePriceType>> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryPriceTypes(info)
            } else {
                secondaryDataSource.get().queryPriceTypes(info)
            }
        }
    }

    /**
     * type is a raw Int handed to queryRecordsByType; this layer does not check its range.
     */
    override suspend fun queryPageByType(type: Int): Result<HXQueryModel> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryRecordsByType(type)
            } else {
                secondaryDataSource.get().queryRecordsByType(type)
            }
        }
    }

    override suspend fun queryTradeStockPrice(
        info: StockInfo,
        direction: TransactionDirection,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType
    ): Result<AbsTradeStockPrice> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get()
                    .queryTradeStockPrice(info, direction, tradeType, priceType)
            } else {
                secondaryDataSource.get()
                    .queryTradeStockPrice(info, direction, tradeType, priceType)
            }
        }
    }

    /**
     * The symbol comes last here but is passed last to queryDetailListBySymbol as well, so the
     * order of the paging arguments matches on both sides.
     */
    override suspend fun queryListByStockSymbol(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String,
        symbol: String
    ): Result<HXQueryModel> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get()
                    .queryDetailListBySymbol(queryListType, startRow, rowCount, positionString, symbol)
            } else {
                secondaryDataSource.get()
                    .queryDetailListBySymbol(queryListType, startRow, rowCount, positionString, symbol)
            }
        }
    }

    override suspend fun queryStockProperty(
        info: StockInfo,
        isBuy: Boolean,
        stockPrice: AbsTradeStockPrice
    ): Result<AbsStockProperty> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get()
                    .queryStockProperty(info, isBuy, stockPrice)
            } else {
                secondaryDataSource.get()
                    .queryStockProperty(info, isBuy, stockPrice)
            }
        }
    }
}
