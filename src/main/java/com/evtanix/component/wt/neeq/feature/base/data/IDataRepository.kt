/*
 * Declares the suspending data operations that DataRepositoryViewModelFactory hands to view
 * models: position, order, trade, quotation, account and capital queries, plus placing and
 * operating orders. Every result comes wrapped in RequestResult, and each list query returns a
 * page that pairs row beans with a head bean. Paged calls share the startRow, rowCount and
 * nullable positionString trio. The methods mirror IDataSource one for one, except that two symbol
 * parameters here accept null.
 */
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
import java.util.Date

interface IDataRepository {
    /**
     * Unfiltered paged query; the same startRow, rowCount and positionString trio recurs in every
     * list method below.
     */
    suspend fun getPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<Position, PositionHead>>

    /**
     * businessType narrows the orders; getOrdersByTime returns the same OrderInfo and
     * OrderInfoHead page but filters by a Date range instead.
     */
    suspend fun getOrders(
        businessType: BusinessType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

    /**
     * orderInfo has the row type of the getOrders and getOrdersByTime pages, so a row from either
     * can be passed back here. The out projection lets an implementation return a RequestResult
     * typed on any TradeResult subtype, which callers read as TradeResult.
     */
    suspend fun operateOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean,
    ): RequestResult<out TradeResult>

    /**
     * Requires a non-null symbol, unlike the nullable-symbol queries further down.
     */
    suspend fun getQuotedShares(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>>

    /**
     * 询单 可委托数量
     */
    suspend fun getOrderAvailableAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        action: ActionType,
        priceType: PriceType,
    ): RequestResult<OrderAvailableAmount>

    /**
     * price and quantity arrive as strings, and nothing in this signature checks their format.
     * getOrderAvailableAmount takes the same symbol, exchangeId, price, action and priceType
     * without a quantity. The return uses the same covariant TradeResult wrapper as operateOrder.
     */
    suspend fun placeOrder(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        quantity: String,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam,
        direct: Boolean,
    ): RequestResult<out TradeResult>

    /**
     * mode is a plain string; the signature puts no limit on its values.
     */
    suspend fun getIntentionInfos(
        symbol: String,
        mode: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<IntentionInfo, IntentionInfoHead>>

    /**
     * Needs both marketLittle and exchangeId as well as action, priceType and businessType, and
     * returns a single StockDetailInfo rather than a page.
     */
    suspend fun getStockDetail(
        symbol: String,
        marketLittle: String,
        exchangeId: TradeMarketType,
        action: ActionType,
        priceType: PriceType,
        businessType: BusinessType,
    ): RequestResult<StockDetailInfo>

    /**
     * 获取行情信息
     */
    suspend fun getStockInfo(
        symbol: String,
        symbolName: String?,
        exchangeId: TradeMarketType,
    ): RequestResult<StockInfo>

    /**
     * Paged order query bounded by startTime and endTime; getTrades takes the same arguments but
     * yields TradeInfo rows.
     */
    suspend fun getOrdersByTime(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

    /**
     * The only method with no arguments, returning one CapitalInfo.
     */
    suspend fun getCapitalInfo(): RequestResult<CapitalInfo>

    /**
     * 优先股代办转让报价
     */
    suspend fun getPreferenceTransactionQuotations(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<PreferenceStockTransactionQuotationInfo, PreferenceStockTransactionQuotationInfoHead>>

    /**
     * symbol is nullable here and in getPreferenceDeclarationQuotations, while IDataSource
     * declares both as non-null. An implementation that forwards to a data source therefore has to
     * supply a non-null value before calling it.
     */
    suspend fun getRestrictedInvestorTrades(
        symbol: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>>

    suspend fun getTrades(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>>

    /**
     * The only method returning PageModelWithHeadDynamic instead of PageModelWithHead.
     */
    suspend fun getShareHolderAccounts(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHeadDynamic<ShareHolderAccount, ShareHolderAccountHead>>

    /**
     * 优先股代办申报报价
     */
    suspend fun getPreferenceDeclarationQuotations(
        symbol: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<PreferenceStockDeclarationQuotationInfo, PreferenceStockDeclarationQuotationInfoHead>>

    /**
     * Unfiltered like getPositions, using only the paging trio.
     */
    suspend fun getFundAccountRights(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>>
}
