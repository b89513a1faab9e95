package com.evtanix.component.wt.margintransaction.feature.base.data

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.HqStockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.StockInfoParam
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Each call runs on [dispatcher] and uses [primaryDataSource] when the environment is OEM,
// otherwise [secondaryDataSource].
class DataRepository(
    private val primaryDataSource: Lazy<IDataSource>,
    private val secondaryDataSource: Lazy<IDataSource>,
    private val dispatcher: CoroutineDispatcher
) : IDataRepository {

    /**
     * 提交交易
     */
    override suspend fun submitTransaction(param: TransactionParam): Result<MessageInfo> {
        // Switching to the dispatcher moves the data source work off the caller's thread; the
        // caller suspends until the Result comes back.
        return withContext(dispatcher) {
            // The OEM check runs on every call, inside the dispatcher, so each request picks its
            // source at that moment and an environment change takes effect on the next call.
            if (Environment.instance.isOem()) {
                // Dagger's Lazy builds the source on its first get() and reuses it afterwards, so
                // a source that is never chosen is never constructed.
                primaryDataSource.get().submitTransaction(param)
            } else {
                secondaryDataSource.get().submitTransaction(param)
            }
        }
    }

    /**
     * 查询股票实时信息
     */
    override suspend fun queryHqStockInfo(params: Collection<StockInfoParam>): Result<List<HqStockInfo>> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryHqStocks(params)
            } else {
                secondaryDataSource.get().queryHqStocks(params)
            }
        }
    }

    /**
     * 根据股票代码查询列表数据
     */
    override suspend fun queryListByCode(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String,
        symbol: String
    ): Result<HXQueryModel> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                // startRow, rowCount and positionString are forwarded without checks; paging rules
                // belong to the data source.
                primaryDataSource.get().queryListByStockSymbol(
                    queryListType, startRow, rowCount, positionString, symbol
                )
            } else {
                secondaryDataSource.get().queryListByStockSymbol(
                    queryListType, startRow, rowCount, positionString, symbol
                )
            }
        }
    }

    /**
     * 市场 读取市场交易编号
     */
    override suspend fun searchStockMarket(
        stockName: String,
        stockCode: String,
        tradeMarketType: TradeMarketType,
        tradeMarketName: String
    ): String {
        // Unlike the other methods this returns a plain String rather than a Result, so callers
        // get whatever the source returns or throws.
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().searchStockMarket(
                    stockName, stockCode, tradeMarketType, tradeMarketName
                )
            } else {
                // tradeMarketName is handed only to the primary source; this call passes just
                // name, code and market type, so the non-OEM lookup never receives the market
                // name.
                secondaryDataSource.get().searchStockMarket(
                    stockName, stockCode, tradeMarketType
                )
            }
        }
    }

    /**
     * 获取该市场的股东账号列表
     */
    override suspend fun queryShareHolderAccountsByMarket(tradeMarketType: TradeMarketType): Result<List<ShareHolderAccount>> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryAccountsByMarket(tradeMarketType)
            } else {
                secondaryDataSource.get().queryAccountsByMarket(tradeMarketType)
            }
        }
    }

    /**
     * 查询持仓列表
     */
    override suspend fun queryPositionDetails(): Result<PageModelWithHead<PositionInfo, PositionHead>> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryPositionList()
            } else {
                secondaryDataSource.get().queryPositionList()
            }
        }
    }

    /**
     * 查询可买可卖数量
     */
    override suspend fun queryAvailableOrderAmountByPrice(
        stockCode: String,
        info: StockInfo,
        priceDouble: Double?,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType,
        isBuy: Boolean
    ): Result<AbsAvailableOrderAmount> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                // A null priceDouble is passed through unchanged; how a missing price is treated
                // is left to the data source.
                primaryDataSource.get().queryAvailableAmount(
                    stockCode, info, priceDouble, tradeType, priceType, isBuy
                )
            } else {
                secondaryDataSource.get().queryAvailableAmount(
                    stockCode, info, priceDouble, tradeType, priceType, isBuy
                )
            }
        }
    }

}
