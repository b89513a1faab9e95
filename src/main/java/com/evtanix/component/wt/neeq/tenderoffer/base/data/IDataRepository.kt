/*
 * Declares the suspend data operations behind the tender offer screens, so every call must run
 * inside a coroutine. The list calls page by startRow and rowCount with a nullable positionString,
 * and they wrap each page in RequestResult; only getStockQuality returns its bean directly.
 * Placing an order is split across confirmOrder and submitOrder, which take identical arguments,
 * and withdrawOrder acts on a TenderOfferOrderInfo of the kind returned by getOrderList.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.StockQualityInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferInfoHead
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfoHead
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeSuccessTip

/**
 * The signatures fix only argument and result types: offer pages use PageModelWithHeadDynamic
 * while order pages use PageModelWithHead, each pairing a row type with its head type.
 */
interface IDataRepository {

    /**
     * 股质列表
     */
    suspend fun getStockQuality(forceUpdate: Boolean): StockQualityInfo

    /**
     * 要约收购列表
     */
    suspend fun getTenderOfferList(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHeadDynamic<TenderOfferInfo, TenderOfferInfoHead>>

    /**
     * 要约收购委托列表
     */
    suspend fun getOrderList(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TenderOfferOrderInfo, TenderOfferOrderInfoHead>>

    /**
     * 获取交易委托可用数量
     */
    suspend fun getOrderAvailableAmount(
        type: IDataSource.YYType,
        symbol: String,
        exchangeId: TradeMarketType,
        stockQualityKey: String,
        stockQualityValue: String,
    ): RequestResult<OrderAvailableAmount>

    /**
     * Returns a TradeConfirmTip for the given order details rather than a trade result, and the
     * quantity is passed as text, not a number.
     */
    suspend fun confirmOrder(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String,
    ): RequestResult<TradeConfirmTip>

    /**
     * Takes the same inputs as confirmOrder but yields a TradeSuccessTip.
     */
    suspend fun submitOrder(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String,
    ): RequestResult<TradeSuccessTip>

    /**
     * 交易撤单
     */
    suspend fun withdrawOrder(orderInfo: TenderOfferOrderInfo, index: Int, direct: Boolean): RequestResult<TradeResult>

    suspend fun refreshData()
}
