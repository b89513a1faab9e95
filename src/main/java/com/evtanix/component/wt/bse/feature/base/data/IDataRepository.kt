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
import java.math.BigDecimal
import java.util.Date

/**
 *  数据仓库接口
 */
interface IDataRepository {

    /**
     *  获取持仓信息
     */
    suspend fun getPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>>

    /**
     *  根据日期获取成交信息
     */
    suspend fun getTradesByDate(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>>

    /**
     *  根据日期获取委托信息
     */
    suspend fun getOrdersByDate(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

    /**
     *  获取当日委托信息
     */
    suspend fun getOrders(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

    /**
     * 获取当前账户可用资金信息
     */
    suspend fun getCapitalInfo(): RequestResult<CapitalInfo>

    /**
     * 获取可委托数量
     */
    suspend fun getAvailableAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        price: Double?,
        action: ActionType,
        priceType: PriceType
    ): RequestResult<OrderAvailableAmount>

    /**
     *  获取报价信息
     */
    suspend fun getQuotedShares(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>>

    /**
     *  获取受限投资者交易信息
     */
    suspend fun getRestrictedTrades(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>>

    /**
     *  股票Symbol查询股票信息
     */
    suspend fun getStockInfo(
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType
    ): RequestResult<StockInfo>

    /**
     *  获取股票详情
     */
    suspend fun getStockDetail(
        symbol: String,
        marketLittle: String,
        exchangeId: TradeMarketType,
        action: ActionType,
        priceType: PriceType
    ): RequestResult<StockDetailInfo>

    /**
     *  下单
     */
    suspend fun placeOrder(
        symbol: String,
        exchangeId: TradeMarketType,
        price: BigDecimal,
        quantity: Double,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam,
        direct: Boolean
    ): RequestResult<TradeResult>

    /**
     *  撤单
     */
    suspend fun cancelOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<TradeResult>

    /**
     *  获取股东信息
     */
    suspend fun getShareHolderAccounts(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<ShareHolderAccount, ShareHolderAccountHead>>

    /**
     * 获取账户权益信息
     */
    suspend fun getFundAccountRights(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>>
}
