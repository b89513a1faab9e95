/*
 * Implements IDataRepository by handing each request, with its arguments unchanged, to
 * DataSourceRemote inside withContext(ioDispatcher), so callers can suspend on these methods from
 * any coroutine context, such as the main thread, while the remote work runs on the IO dispatcher.
 * Each method returns the data source's RequestResult as is, with no mapping, caching or retry.
 * The paged queries pass startRow, rowCount and a nullable positionString straight through, so
 * paging rules belong to the data source. The repository keeps no state beyond its two constructor
 * values, and its only added behaviour is a short suspension before the available-amount query.
 */
package com.evtanix.component.wt.bse.feature.base.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.business.TradeResult
import com.evtanix.component.wt.bse.feature.base.component.StockInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.CapitalInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.FundAccountRights
import com.evtanix.component.wt.bse.feature.base.data.bean.FundAccountRightsHead
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.bse.feature.base.data.bean.Position
import com.evtanix.component.wt.bse.feature.base.data.bean.PositionHead
import com.evtanix.component.wt.bse.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.QuotedShareInfoHead
import com.evtanix.component.wt.bse.feature.base.data.bean.RestrictedInvestorTradeInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.RestrictedInvestorTradeInfoHead
import com.evtanix.component.wt.bse.feature.base.data.bean.ShareHolderAccount
import com.evtanix.component.wt.bse.feature.base.data.bean.ShareHolderAccountHead
import com.evtanix.component.wt.bse.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfoHead
import com.evtanix.component.wt.bse.feature.base.data.source.DataSourceRemote
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Date

/**
 * @description 交易基址业务层，更多复杂逻辑请在此处写。
 */
class DataRepository constructor(
        private val dataSourceRemote: DataSourceRemote,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IDataRepository {
    /**
     * Paged order query; the dispatcher switch ends when the data source returns, so the result
     * resumes in the caller's context.
     */
    override suspend fun getOrders(
            startRow: Int,
            rowCount: Int,
            positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> = withContext(ioDispatcher) {

        // The last expression of the withContext block is its value, so this RequestResult is what
        // the caller receives.
        dataSourceRemote.getOrders(startRow, rowCount, positionString)
    }

    override suspend fun getShareHolderAccounts(
            startRow: Int,
            rowCount: Int,
            positionString: String?
    ): RequestResult<PageModelWithHead<ShareHolderAccount, ShareHolderAccountHead>> = withContext(ioDispatcher) {

        dataSourceRemote.getShareHolderAccounts(startRow, rowCount, positionString)
    }

    /**
     * Same paging pass-through as the other list queries; a null positionString is forwarded as
     * null, not replaced.
     */
    override suspend fun getFundAccountRights(
            startRow: Int,
            rowCount: Int,
            positionString: String?
    ): RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>> = withContext(ioDispatcher) {

        dataSourceRemote.getFundAccountRights(startRow, rowCount, positionString)
    }

    /**
     * Not paged: one call returns the whole CapitalInfo result.
     */
    override suspend fun getCapitalInfo(): RequestResult<CapitalInfo> = withContext(ioDispatcher) {

        dataSourceRemote.getCapitalInfo()
    }

    /**
     * The two Date bounds go through unchanged; any check that startTime is before endTime is left
     * to the data source.
     */
    override suspend fun getTradesByDate(
            startTime: Date,
            endTime: Date,
            startRow: Int,
            rowCount: Int,
            positionString: String?
    ): RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>> = withContext(ioDispatcher) {

        dataSourceRemote.getTradesByDate(startTime, endTime, startRow, rowCount, positionString)
    }

    override suspend fun getPositions(
            startRow: Int,
            rowCount: Int,
            positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>> = withContext(ioDispatcher) {

        dataSourceRemote.getPositions(startRow, rowCount, positionString)
    }

    /**
     * Paged query filtered by symbol; the symbol string is forwarded without trimming or
     * validation.
     */
    override suspend fun getRestrictedTrades(
            symbol: String,
            startRow: Int,
            rowCount: Int,
            positionString: String?
    ): RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>> = withContext(ioDispatcher) {

        dataSourceRemote.getRestrictedTrades(symbol, startRow, rowCount, positionString)
    }

    /**
     * Both symbol and symbolName are forwarded with the market type; neither is checked for being
     * empty here.
     */
    override suspend fun getStockInfo(
            symbol: String,
            symbolName: String,
            exchangeId: TradeMarketType
    ): RequestResult<StockInfo> = withContext(ioDispatcher) {

        dataSourceRemote.getStockInfo(symbol, symbolName, exchangeId)
    }

    /**
     * The action and price type go to the detail lookup along with the short market string, so one
     * symbol can yield different detail results per action or price type.
     */
    override suspend fun getStockDetail(
            symbol: String,
            marketLittle: String,
            exchangeId: TradeMarketType,
            action: ActionType,
            priceType: PriceType
    ): RequestResult<StockDetailInfo> = withContext(ioDispatcher) {

        dataSourceRemote.getStockDetail(symbol, marketLittle, exchangeId, action, priceType)
    }

    /**
     * A null price is passed on as null, which lets the data source decide how an unpriced query
     * is handled.
     */
    override suspend fun getAvailableAmount(
            symbol: String,
            exchangeId: TradeMarketType,
            price: Double?,
            action: ActionType,
            priceType: PriceType
    ): RequestResult<OrderAvailableAmount> = withContext(ioDispatcher) {
        // Suspends for 100 ms on the IO dispatcher before the request, so every call here takes at
        // least that long; because delay is cancellable, a caller cancelled during the wait never
        // reaches the data source.
        delay(100)
        dataSourceRemote.getAvailableAmount(symbol, exchangeId, price, action, priceType)
    }

    /**
     * Price arrives as BigDecimal but quantity as Double, and both go on in those types; the
     * direct flag and extra parameters are passed without being read here.
     */
    override suspend fun placeOrder(
            symbol: String,
            exchangeId: TradeMarketType,
            price: BigDecimal,
            quantity: Double,
            action: ActionType,
            priceType: PriceType,
            insertExtParam: InsertExtParam,
            direct: Boolean
    ): RequestResult<out TradeResult> = withContext(ioDispatcher) {

        dataSourceRemote.placeOrder(symbol, exchangeId, price, quantity, action, priceType, insertExtParam, direct)
    }

    /**
     * The OrderInfo and its index in the caller's list are passed together, so the index must
     * match the list the order came from.
     */
    override suspend fun cancelOrder(
            orderInfo: OrderInfo,
            index: Int,
            direct: Boolean
    ): RequestResult<out TradeResult> = withContext(ioDispatcher) {

        dataSourceRemote.cancelOrder(orderInfo, index, direct)
    }

    override suspend fun getOrdersByDate(
            startTime: Date,
            endTime: Date,
            startRow: Int,
            rowCount: Int,
            positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> = withContext(ioDispatcher) {

        dataSourceRemote.getOrdersByDate(startTime, endTime, startRow, rowCount, positionString)
    }

    override suspend fun getQuotedShares(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>> = withContext(ioDispatcher) {
        // Paged quoted-share query by symbol, forwarded like the other paged list calls.
        dataSourceRemote.getQuotedShares(symbol, startRow, rowCount, positionString)
    }
}
