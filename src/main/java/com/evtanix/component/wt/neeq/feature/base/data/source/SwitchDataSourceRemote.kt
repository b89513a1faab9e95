/*
 * Implements IDataSource by forwarding every request to one of two injected IDataSource delegates,
 * chosen again on each call by selectSource from Environment.instance.isRpc(). The choice is made
 * when the request runs, not when this object is built, so a change in the environment flag takes
 * effect on the next call. Each delegate sits behind a dagger Lazy, so an implementation is only
 * created the first time its channel is selected and is then reused. Every override passes its
 * arguments through unchanged and returns the delegate's RequestResult as it is, with no caching,
 * retry, mapping or fallback to the other channel here.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.IDataSource
import com.evtanix.component.wt.neeq.feature.base.data.InsertExtParam
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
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

/**
 * The two qualifier annotations let injection supply two different IDataSource bindings for the
 * same type; this class never creates either one itself.
 */
class SwitchDataSourceRemote @Inject constructor(
    @OEMChannel private val oemDataSourceRemote: Lazy<IDataSource>,
    @RPCChannel private val rpcDataSourceRemote: Lazy<IDataSource>
) : IDataSource {

    /**
     * Because the flag is read on every call, two requests that belong together can reach
     * different delegates if the flag changes between them. An example is page one and page two of
     * getTrades, where the second call sends a positionString from the first delegate to the other
     * one.
     */
    fun selectSource(): IDataSource {
        return if (Environment.instance.isRpc()) {
            // Lazy.get() creates the RPC implementation on first use and returns that same
            // instance on later calls.
            rpcDataSourceRemote.get()
        } else {
            // Any environment where isRpc() is false uses the OEM implementation, so there is no
            // third branch.
            oemDataSourceRemote.get()
        }
    }

    /**
     * Paged query: startRow and rowCount size the page, and positionString is the nullable cursor
     * that a previous page of the same query returned.
     */
    override suspend fun getTrades(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>> {
        // A new selectSource call is made for this request, so no delegate is fixed across the
        // pages of one query.
        return selectSource().getTrades(startTime, endTime, startRow, rowCount, positionString)
    }


    /**
     * This call returns PageModelWithHeadDynamic rather than PageModelWithHead, so callers handle
     * its head type differently from the other paged queries.
     */
    override suspend fun getShareHolderAccounts(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHeadDynamic<ShareHolderAccount, ShareHolderAccountHead>> {
        return selectSource().getShareHolderAccounts(startRow, rowCount, positionString)
    }

    override suspend fun getFundAccountRights(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>> {
        return selectSource().getFundAccountRights(startRow, rowCount, positionString)
    }

    override suspend fun getRestrictedInvestorTrades(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>> {
        // Only the symbol filter is added here; the paging arguments are passed on in the same
        // order as the other paged methods.
        return selectSource().getRestrictedInvestorTrades(
            symbol,
            startRow,
            rowCount,
            positionString
        )
    }

    override suspend fun getPreferenceDeclarationQuotations(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<PreferenceStockDeclarationQuotationInfo, PreferenceStockDeclarationQuotationInfoHead>> {
        return selectSource().getPreferenceDeclarationQuotations(
            symbol,
            startRow,
            rowCount,
            positionString
        )
    }

    override suspend fun getPreferenceTransactionQuotations(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<PreferenceStockTransactionQuotationInfo, PreferenceStockTransactionQuotationInfoHead>> {
        return selectSource().getPreferenceTransactionQuotations(startRow, rowCount, positionString)
    }

    /**
     * This is the only request with no arguments, and its result is a single CapitalInfo rather
     * than a page.
     */
    override suspend fun getCapitalInfo(): RequestResult<CapitalInfo> {
        return selectSource().getCapitalInfo()
    }

    override suspend fun getPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>> {
        return selectSource().getPositions(startRow, rowCount, positionString)
    }

    override suspend fun getStockInfo(
        symbol: String,
        symbolName: String?,
        exchangeId: TradeMarketType
    ): RequestResult<StockInfo> {
        return selectSource().getStockInfo(symbol, symbolName, exchangeId)
    }

    override suspend fun getStockDetail(
        symbol: String,
        marketLittle: String,
        exchangeId: TradeMarketType,
        action: ActionType,
        priceType: PriceType,
        businessType: BusinessType
    ): RequestResult<StockDetailInfo> {
        // The delegate gets all six arguments unchanged, so any mapping between action, price type
        // and business type happens in the selected implementation.
        return selectSource().getStockDetail(
            symbol,
            marketLittle,
            exchangeId,
            action,
            priceType,
            businessType
        )
    }

    override suspend fun getOrderAvailableAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        action: ActionType,
        priceType: PriceType
    ): RequestResult<OrderAvailableAmount> {
        // Price is passed as a String, exactly as the caller formatted it, with no parsing or
        // checks in this class.
        return selectSource().getOrderAvailableAmount(symbol, exchangeId, price, action, priceType)
    }

    override suspend fun placeOrder(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        quantity: String,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam,
        direct: Boolean
    ): RequestResult<TradeResult> {
        // An order goes only to the selected delegate, and an error result is returned to the
        // caller as it is, without being retried on the other channel.
        return selectSource().placeOrder(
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

    override suspend fun getOrders(
        businessType: BusinessType,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> {
        return selectSource().getOrders(businessType, startRow, rowCount, positionString)
    }

    override suspend fun operateOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<TradeResult> {
        // The direct flag and index are passed through unchanged, as they are for placeOrder.
        return selectSource().operateOrder(orderInfo, index, direct)
    }

    override suspend fun getOrdersByTime(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> {
        // This is the time-range variant of the order query; unlike getOrders, it takes no
        // businessType filter.
        return selectSource().getOrdersByTime(startTime, endTime, startRow, rowCount, positionString)
    }

    override suspend fun getQuotedShares(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>> {
        return selectSource().getQuotedShares(symbol, startRow, rowCount, positionString)
    }

    override suspend fun getIntentionInfos(
        symbol: String,
        mode: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<IntentionInfo, IntentionInfoHead>> {
        // The mode string is forwarded without checks, so only the delegate decides which values
        // it accepts.
        return selectSource().getIntentionInfos(
            symbol,
            mode,
            startRow,
            rowCount,
            positionString
        )
    }

}
