/*
 * Declares, method for method, the same suspending operations as IDataRepository, each returning a
 * RequestResult. List queries return a PageModelWithHead, or PageModelWithHeadDynamic for
 * shareholder accounts, and are paged by startRow, rowCount and a nullable positionString. Order
 * placement and order operations return RequestResult<out TradeResult>. The only signature
 * differences from IDataRepository are in getRestrictedInvestorTrades and
 * getPreferenceDeclarationQuotations, which require a non-null symbol here.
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

interface IDataSource {
    /**
     * positionString may be null when there is no position yet.
     */
    suspend fun getPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<Position, PositionHead>>

    /**
     * businessType is the only filter besides paging; for a time window use getOrdersByTime, which
     * returns the same page type.
     */
    suspend fun getOrders(
        businessType: BusinessType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

    /**
     * The OrderInfo argument has the row type of the getOrders and getOrdersByTime pages, so rows
     * from either fit here.
     */
    suspend fun operateOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean,
    ): RequestResult<out TradeResult>

    /**
     * Paged per symbol; symbol cannot be null.
     */
    suspend fun getQuotedShares(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>>

    /**
     * Takes placeOrder's symbol, exchangeId, price, action and priceType without quantity,
     * insertExtParam or direct, so it can be asked before a quantity is chosen.
     */
    suspend fun getOrderAvailableAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        action: ActionType,
        priceType: PriceType,
    ): RequestResult<OrderAvailableAmount>

    /**
     * priceType picks an entry of the sealed PriceType hierarchy, such as LIMIT or one of the
     * PriceTypeMarket sub-types. insertExtParam bundles the remaining order fields, three of which
     * may be null.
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
     * mode travels as an untyped string next to symbol.
     */
    suspend fun getIntentionInfos(
        symbol: String,
        mode: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<IntentionInfo, IntentionInfoHead>>

    /**
     * Every argument is required; marketLittle is a separate string from the TradeMarketType
     * exchangeId.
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
     * symbolName is the only nullable argument, and the result is one StockInfo rather than a
     * page.
     */
    suspend fun getStockInfo(
        symbol: String,
        symbolName: String?,
        exchangeId: TradeMarketType,
    ): RequestResult<StockInfo>

    /**
     * startTime and endTime bound the query in place of a businessType filter.
     */
    suspend fun getOrdersByTime(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

    /**
     * No arguments and no paging.
     */
    suspend fun getCapitalInfo(): RequestResult<CapitalInfo>

    /**
     * Unlike getPreferenceDeclarationQuotations, this takes no symbol.
     */
    suspend fun getPreferenceTransactionQuotations(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<PreferenceStockTransactionQuotationInfo, PreferenceStockTransactionQuotationInfoHead>>

    /**
     * symbol is non-null here, though IDataRepository's version of this method accepts null.
     */
    suspend fun getRestrictedInvestorTrades(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>>

    /**
     * Same Date window and paging as getOrdersByTime, with TradeInfo rows.
     */
    suspend fun getTrades(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>>

    /**
     * The head is carried by PageModelWithHeadDynamic; this is the one method here not using
     * PageModelWithHead.
     */
    suspend fun getShareHolderAccounts(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHeadDynamic<ShareHolderAccount, ShareHolderAccountHead>>

    /**
     * symbol is non-null, though the IDataRepository counterpart takes String?.
     */
    suspend fun getPreferenceDeclarationQuotations(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<PreferenceStockDeclarationQuotationInfo, PreferenceStockDeclarationQuotationInfoHead>>

    /**
     * Paged without any filter, like getPositions.
     */
    suspend fun getFundAccountRights(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>>
}
