package com.evtanix.component.wt.neeq.feature.base.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.CapitalInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRights
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRightsHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccount
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccountHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfoHead
import dagger.Lazy
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements IDataRepository by forwarding every call, with its arguments unchanged apart from the
 * two nullable symbols, to an IDataSource and running that call on ioDispatcher. Each method
 * suspends the caller until the data source returns. An exception thrown by the data source
 * reaches the caller through withContext. A caller may pass its own dispatcher. The Dispatchers.IO
 * default applies only when the constructor is called from Kotlin without that argument.
 */
class DataRepository @Inject constructor(
    private val dataSourceRemote: Lazy<IDataSource>,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IDataRepository {

    /**
     * The data source is resolved through dagger.Lazy, which creates it on the first get() and
     * returns that same instance afterwards. Every read of this getter happens inside a
     * withContext block, so that first creation also runs on ioDispatcher rather than on the
     * caller's thread.
     */
    private val dataSource: IDataSource
        get() = dataSourceRemote.get()

    /**
     * Paged trade query for a time range. startRow, rowCount and positionString are passed through
     * untouched, so any paging rules belong to the data source.
     */
    override suspend fun getTrades(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>> = withContext(ioDispatcher) {
        dataSource.getTrades(startTime, endTime, startRow, rowCount, positionString)
    }

    /**
     * Unlike most list queries here, this one returns PageModelWithHeadDynamic instead of
     * PageModelWithHead. Callers must handle that other page type.
     */
    override suspend fun getShareHolderAccounts(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHeadDynamic<ShareHolderAccount, ShareHolderAccountHead>> = withContext(ioDispatcher) {
        dataSource.getShareHolderAccounts(startRow, rowCount, positionString)
    }

    /**
     * Same paging pass-through as getTrades, without a time range.
     */
    override suspend fun getFundAccountRights(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>> = withContext(ioDispatcher) {
        dataSource.getFundAccountRights(startRow, rowCount, positionString)
    }

    /**
     * The repository accepts a nullable symbol but the data source call takes a String.
     */
    override suspend fun getRestrictedInvestorTrades(
        symbol: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>> = withContext(ioDispatcher) {
        // Elvis operator turns a null symbol into an empty string, so the data source never
        // receives null here. A non-null symbol, including an empty one, goes through as given.
        dataSource.getRestrictedInvestorTrades(symbol ?: "", startRow, rowCount, positionString)
    }

    /**
     * Follows the same nullable-symbol handling as getRestrictedInvestorTrades.
     */
    override suspend fun getPreferenceDeclarationQuotations(
        symbol: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<PreferenceStockDeclarationQuotationInfo, PreferenceStockDeclarationQuotationInfoHead>> = withContext(ioDispatcher) {
        // A null symbol becomes an empty string exactly as in getRestrictedInvestorTrades. The two
        // methods must be kept in step if that conversion changes.
        dataSource.getPreferenceDeclarationQuotations(symbol ?: "", startRow, rowCount, positionString)
    }

    /**
     * Takes no arguments and returns a single CapitalInfo rather than a page.
     */
    override suspend fun getCapitalInfo(): RequestResult<CapitalInfo> = withContext(ioDispatcher) {
        dataSource.getCapitalInfo()
    }

    override suspend fun getPreferenceTransactionQuotations(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<PreferenceStockTransactionQuotationInfo, PreferenceStockTransactionQuotationInfoHead>> = withContext(ioDispatcher) {
        dataSource.getPreferenceTransactionQuotations(startRow, rowCount, positionString)
    }

    /**
     * Paged positions, forwarded with the same three paging arguments.
     */
    override suspend fun getPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>> = withContext(ioDispatcher) {
        dataSource.getPositions(startRow, rowCount, positionString)
    }

    /**
     * symbolName is nullable and passed on as null when absent; only symbol and exchangeId are
     * required.
     */
    override suspend fun getStockInfo(
        symbol: String,
        symbolName: String?,
        exchangeId: TradeMarketType
    ): RequestResult<StockInfo> = withContext(ioDispatcher) {
        dataSource.getStockInfo(symbol, symbolName, exchangeId)
    }

    /**
     * All six arguments go to the data source in the same order. Reordering parameters of the same
     * type here, such as symbol and market, would compile but send the wrong values.
     */
    override suspend fun getStockDetail(
        symbol: String,
        market: String,
        exchangeId: TradeMarketType,
        action: ActionType,
        priceType: PriceType,
        businessType: BusinessType
    ): RequestResult<StockDetailInfo> = withContext(ioDispatcher) {
        dataSource.getStockDetail(symbol, market, exchangeId, action, priceType, businessType)
    }

    /**
     * price stays a String, with no parsing or validation in this layer.
     */
    override suspend fun getOrderAvailableAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        action: ActionType,
        priceType: PriceType
    ): RequestResult<OrderAvailableAmount> = withContext(ioDispatcher) {
        dataSource.getOrderAvailableAmount(symbol, exchangeId, price, action, priceType)
    }

    /**
     * The return type is RequestResult<out TradeResult>, so the data source may return a result
     * typed with a TradeResult subtype. Callers can only read it as TradeResult.
     */
    override suspend fun placeOrder(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        quantity: String,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam,
        direct: Boolean
    ): RequestResult<out TradeResult> = withContext(ioDispatcher) {
        // price and quantity are String values and go through unchanged alongside insertExtParam
        // and direct. Any formatting or checking must happen before this call or inside the data
        // source.
        dataSource.placeOrder(
            symbol,
            exchangeId,
            price,
            quantity,
            action,
            priceType,
            insertExtParam,
            direct
        )
    }

    /**
     * Paged orders filtered by businessType. This method shares OrderInfo and OrderInfoHead with
     * getOrdersByTime.
     */
    override suspend fun getOrders(
        businessType: BusinessType,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> = withContext(ioDispatcher) {
        dataSource.getOrders(businessType, startRow, rowCount, positionString)
    }

    /**
     * Acts on one OrderInfo, presumably taken from a getOrders page, and returns the same
     * covariant TradeResult type as placeOrder. index and direct are forwarded without any range
     * check.
     */
    override suspend fun operateOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<out TradeResult> = withContext(ioDispatcher) {
        dataSource.operateOrder(orderInfo, index, direct)
    }

    /**
     * Same page type as getOrders, but filtered by a start and end time instead of a business
     * type.
     */
    override suspend fun getOrdersByTime(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> = withContext(ioDispatcher) {
        dataSource.getOrdersByTime(startTime, endTime, startRow, rowCount, positionString)
    }

    /**
     * Here symbol is non-null, unlike getRestrictedInvestorTrades, so no null conversion happens.
     */
    override suspend fun getQuotedShares(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>> = withContext(ioDispatcher) {
        dataSource.getQuotedShares(symbol, startRow, rowCount, positionString)
    }

    /**
     * mode is an unvalidated String forwarded next to symbol, and the paging arguments follow the
     * same rule as the other list queries.
     */
    override suspend fun getIntentionInfos(
        symbol: String,
        mode: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<IntentionInfo, IntentionInfoHead>> = withContext(ioDispatcher) {
        dataSource.getIntentionInfos(symbol, mode, startRow, rowCount, positionString)
    }
}
