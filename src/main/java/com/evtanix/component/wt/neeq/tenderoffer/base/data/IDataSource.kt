/*
 * Declares the suspend remote calls behind the tender-offer pages: two paged lists, the available
 * quantity for an order, the quality options, a two-step order and cancelling. Both list calls
 * page by startRow and rowCount plus an optional positionString. transaction returns a
 * confirmation tip and transactionConfirm returns a success tip, and they take the same seven
 * arguments, so a caller can show the tip and then resubmit the same values. Every call except
 * queryStockQuality wraps its data in RequestResult; queryStockQuality returns StockQualityInfo
 * directly. YYType is passed to the quantity and order calls to tell the two offer kinds apart.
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
 * 要约收购远程数据源（OEM / RPC）
 */
interface IDataSource {

    /**
     * 要约类型：ES 预受要约，EB 解除预受要约
     */
    /**
     * value is what the OEM requests send as the type field: the constant's name.
     */
    enum class YYType {
        ES,
        EB;

        /**
         * Because value is derived from name, renaming a constant changes the string sent:
         * ES.value is "ES" and EB.value is "EB".
         */
        val value: String
            get() = name
    }

    /**
     * 要约收购列表
     */
    suspend fun queryStockList(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHeadDynamic<TenderOfferInfo, TenderOfferInfoHead>>

    /**
     * 委托可用数量
     */
    suspend fun queryStockInfo(
        type: YYType,
        symbol: String,
        exchangeId: TradeMarketType,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<OrderAvailableAmount>

    /**
     * 股质列表
     */
    suspend fun queryStockQuality(): StockQualityInfo

    /**
     * 可撤委托列表
     */
    suspend fun queryOrderCancel(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TenderOfferOrderInfo, TenderOfferOrderInfoHead>>

    /**
     * 委托确认提示
     */
    suspend fun transaction(
        type: YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<TradeConfirmTip>

    /**
     * 委托提交
     */
    suspend fun transactionConfirm(
        type: YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<TradeSuccessTip>

    /**
     * 撤单
     */
    suspend fun cancelOrder(
        orderInfo: TenderOfferOrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<out TradeResult>
}
