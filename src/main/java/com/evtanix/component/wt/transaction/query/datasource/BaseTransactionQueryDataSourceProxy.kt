/*
 * Routes every transaction query to one of two injected data source implementations, picked on
 * each call by whether the environment reports the OEM channel. Each interface method and option
 * property simply forwards to getDataSource, which is the only place holding the selection logic.
 * Both implementations sit behind dagger Lazy wrappers, so one that is never picked is never
 * built. The picked one is built on first use and then reused by its wrapper. Subclasses only
 * supply the two Lazy instances.
 */
package com.evtanix.component.wt.transaction.query.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.transaction.common.PageModelForQuery
import com.evtanix.component.wt.transaction.common.popupWindow.HistoryTransactionFilterBoard
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrder
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.DeliveryOrderDetailExtraInfo
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import dagger.Lazy
import java.util.concurrent.Future

/**
 * The out projection lets subclasses pass Lazy wrappers of narrower implementation types, such as
 * a module-specific data source.
 */
abstract class BaseTransactionQueryDataSourceProxy(
    private val oemImplLazy: Lazy<out ITransactionQueryDataSource>,
    private val rpcImplLazy: Lazy<out ITransactionQueryDataSource>
) : ITransactionQueryDataSource {

    /**
     * 流水
     */
    override fun queryTransactionPage(requestParam: QueryRequestParam): Future<Result<PageModel<AbsTransactionBean>>> {
        return getDataSource().queryTransactionPage(requestParam)
    }

    override fun queryTransactionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsTransactionBean>>> {
        return getDataSource().queryTransactionPageByDate(startTime, endTime, requestParam)
    }

    /**
     * Option lists are not cached here; each read picks the source again and reads its list, so if
     * Environment.isOem() changes between reads, the other source's options come back.
     */
    override val marketOptions: List<String>
        get() = getDataSource().marketOptions

    override val typeOptions: List<String>
        get() = getDataSource().typeOptions

    override val statusOptions: List<String>
        get() = getDataSource().statusOptions

    /**
     * stockBeans may be null and is forwarded unchanged; the picked implementation decides what
     * null means.
     */
    override fun queryHistoryTransactionFilter(
        startTime: String,
        endTime: String, requestParam: QueryRequestParam,
        stockBeans: List<HistoryTransactionFilterBoard.StockBean>?
    ): Future<Result<PageModelForQuery<AbsTransactionBean>>> {
        return getDataSource()
            .queryHistoryTransactionFilter(startTime, endTime, requestParam, stockBeans)
    }

    override val accountOptions: List<String>
        get() = getDataSource().accountOptions

    override fun queryStockModel(
        stockCode: String?,
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>> {
        return getDataSource().queryStockModel(stockCode, startTime, endTime, requestParam)
    }

    /**
     * 返回数据为AbsOrderInfoBean
     */
    override fun queryOrderInfoList(): Future<Result<List<AbsOrderInfoBean>>> {
        return getDataSource().queryOrderInfoList()
    }

    override fun queryPagedObjectsByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModelForQuery<Any>>> {
        return getDataSource().queryPagedObjectsByDate(startTime, endTime, requestParam)
    }

    /**
     * 交收单
     */
    override fun queryDeliveryOrderDetail(deliveryOrder: AbsDeliveryOrder): Future<Result<DeliveryOrderDetailExtraInfo>> {
        return getDataSource().queryDeliveryOrderDetail(deliveryOrder)
    }

    override fun queryTransactionPageBySymbol(
        symbol: String,
        tradeMarket: TradeMarketType,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsTransactionBean>>> {
        return getDataSource().queryTransactionPageBySymbol(symbol, tradeMarket, requestParam)
    }

    override fun queryCommissionPage(requestParam: QueryRequestParam): Future<Result<PageModel<AbsCommissionBean>>> {
        return getDataSource().queryCommissionPage(requestParam)
    }

    override fun queryCommissionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsCommissionBean>>> {
        return getDataSource().queryCommissionPageByDate(startTime, endTime, requestParam)
    }

    override fun queryModelByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>> {
        return getDataSource().queryModelByDate(startTime, endTime, requestParam)
    }

    override fun queryModelByRange(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>> {
        return getDataSource().queryModelByRange(startTime, endTime, requestParam)
    }

    /**
     * Public so callers can reach the picked implementation directly. Environment.isOem() is
     * checked on every call rather than once, so the result follows the current environment state.
     * Example: if isOem() is true, oemImplLazy.get() runs and, by the dagger Lazy contract,
     * returns the same instance on later calls while rpcImplLazy is never touched.
     */
    fun getDataSource(): ITransactionQueryDataSource {
        return when {
            // Any environment that is not OEM falls back to the RPC implementation; there is no
            // third branch.
            Environment.isOem() -> oemImplLazy.get()
            else -> rpcImplLazy.get()
        }
    }
}
