/*
 * Declares the same tender offer operations as IDataRepository, with identical parameter and
 * result types. None of its parameters have default values, so every caller must pass startRow,
 * rowCount and positionString explicitly, even when positionString is null.
 */
package com.evtanix.component.wt.tenderoffer.data.source

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.tenderoffer.base.PageModelWithHead
import com.evtanix.component.wt.tenderoffer.base.RequestResult
import com.evtanix.component.wt.tenderoffer.base.TradeResult
import com.evtanix.component.wt.tenderoffer.data.OfferOrder
import com.evtanix.component.wt.tenderoffer.data.bean.ActionType
import com.evtanix.component.wt.tenderoffer.data.bean.QueryInsertOrderAmount
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPosition
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPositionHead
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPurchaser
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPurchaserHead
import kotlinx.coroutines.flow.Flow

/**
 * 数据源接口
 */
interface IDataSource {

    /**
     * startRow and rowCount have no defaults here. The repository's defaults of 0 and 20
     * correspond to calling this with 0, 20 and null.
     */
    suspend fun queryOfferPosition(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QueryPosition, QueryPositionHead>>

    suspend fun submitOrderWithAction(
        offerOrder: OfferOrder,
        actionType: ActionType
    ): RequestResult<out TradeResult>

    suspend fun submitOrder(
        offerOrder: OfferOrder
    ): RequestResult<out TradeResult>

    /**
     * The paging arguments follow the same rules as in queryOfferPosition, and the results are
     * scoped to one symbol on one exchange.
     */
    suspend fun queryOfferPurchaser(
        symbol: String,
        exchangeId: TradeMarketType,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QueryPurchaser, QueryPurchaserHead>>

    suspend fun queryInsertOrderAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        actionType: ActionType
    ): RequestResult<QueryInsertOrderAmount>

    /**
     * Each emitted RequestResult is separate, so a failed emission does not replace earlier
     * successful ones held by the collector.
     */
    suspend fun observeOfferPosition(): Flow<RequestResult<PageModelWithHead<QueryPosition, QueryPositionHead>>>

    suspend fun cancelOrder(offerOrder: OfferOrder): RequestResult<out TradeResult>

    suspend fun modifyOrder(offerOrder: OfferOrder): RequestResult<out TradeResult>

    suspend fun withdrawOrder(offerOrder: OfferOrder): RequestResult<out TradeResult>

}
