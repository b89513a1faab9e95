/*
 * Declares the tender offer data operations that callers use, with every call suspending and
 * returning a RequestResult. It covers paged queries for held offer positions and for offer
 * purchasers, a lookup of the order amount for a declaration type, and a Flow of position results.
 * It also covers submitting, cancelling, modifying and withdrawing an OfferOrder. The paged
 * queries default to startRow 0 and rowCount 20, which is the first twenty rows, and take an
 * optional positionString. The operations match IDataSource one for one, except that IDataSource
 * gives no default arguments.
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
 * 数据仓库接口
 */
interface IDataRepository {

    /**
     * 查询要约持仓
     *
     * @param startRow 起始行
     * @param rowCount 数量
     * @param positionString 可选的定位字符串
     */
    suspend fun queryOfferPosition(
        startRow: Int = 0,
        rowCount: Int = 20,
        positionString: String? = null
    ): RequestResult<PageModelWithHead<QueryPosition, QueryPositionHead>>

    /**
     * Submits the order together with an explicit ActionType. The out projection lets an
     * implementation return a RequestResult of any TradeResult subtype, so callers can read the
     * result only as TradeResult.
     */
    suspend fun submitOrderWithAction(
        offerOrder: OfferOrder, actionType: ActionType
    ): RequestResult<out TradeResult>

    /**
     * Unlike submitOrderWithAction, this takes no ActionType, so the order alone has to carry
     * whatever the implementation needs.
     */
    suspend fun submitOrder(
        offerOrder: OfferOrder
    ): RequestResult<out TradeResult>

    /**
     * 查询要约收购人
     *
     * @param symbol 证券代码
     * @param exchangeId 市场类型
     * @param startRow 起始行
     * @param rowCount 数量
     * @param positionString 可选的定位字符串
     */
    suspend fun queryOfferPurchaser(
        symbol: String, exchangeId: TradeMarketType,
        startRow: Int = 0,
        rowCount: Int = 20,
        positionString: String? = null
    ): RequestResult<PageModelWithHead<QueryPurchaser, QueryPurchaserHead>>

    /**
     * 根据申报类型获取申报数量
     *
     * @param symbol 证券代码
     * @param exchangeId 市场类型
     * @param actionType 申报类型
     */
    suspend fun queryInsertOrderAmount(
        symbol: String, exchangeId: TradeMarketType,
        actionType: ActionType
    ): RequestResult<QueryInsertOrderAmount>

    /**
     * Returns a stream instead of a single result, so each emission is its own RequestResult and
     * may be a success or a failure. It takes no paging arguments, so the implementation chooses
     * the page.
     */
    suspend fun observeOfferPosition(): Flow<RequestResult<PageModelWithHead<QueryPosition, QueryPositionHead>>>

    /**
     * 要约撤单
     *
     * @param offerOrder order
     */
    suspend fun cancelOrder(offerOrder: OfferOrder): RequestResult<out TradeResult>

    /**
     * 要约修改
     *
     * @param offerOrder order
     */
    suspend fun modifyOrder(offerOrder: OfferOrder): RequestResult<out TradeResult>

    /**
     * 要约撤回
     *
     * @param offerOrder order
     */
    suspend fun withdrawOrder(offerOrder: OfferOrder): RequestResult<out TradeResult>

}
