/*
 * Forwards every ITransactionDataSource call to one of two injected implementations, choosing by
 * whether Environment reports an OEM build. Subclasses supply the two Lazy providers and may
 * override selectImpl to change the routing. Each override here calls selectImpl afresh, so the
 * proxy itself never caches a chosen implementation. Arguments and the returned Futures or Job
 * pass through unchanged, so results, errors and threading come from the selected implementation.
 * Neither implementation is obtained until the first call that selects it.
 */
package com.evtanix.component.wt.transaction.base.datasource

import android.content.Context
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.transaction.base.datasource.bean.PreTransactionResponse
import com.evtanix.component.wt.transaction.base.datasource.bean.QueryAmountParam
import com.evtanix.component.wt.transaction.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.transaction.base.datasource.bean.StockUnit
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.holding.BatchPattern
import com.evtanix.component.wt.transaction.holding.batch.BatchStockParam
import com.evtanix.component.wt.transaction.holding.batch.BatchTransactionConfirmResult
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import dagger.Lazy
import java.util.concurrent.Future

/**
 * 根据当前运行环境决定使用oem的impl还是rpc的impl
 */
abstract class BaseTransactionDataSourceProxy<ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo>(
    private val oemImplLazy: Lazy<out ITransactionDataSource<ReqParamType, RspStockInfo>>,
    private val rpcImplLazy: Lazy<out ITransactionDataSource<ReqParamType, RspStockInfo>>,
) : ITransactionDataSource<ReqParamType, RspStockInfo> {

    /**
     * This runs on every call, so if Environment.isOem() changes between calls, the next call goes
     * to the other implementation. get() is invoked only on the chosen provider, and dagger's Lazy
     * hands back the same instance on later get() calls.
     */
    open fun selectImpl(): ITransactionDataSource<ReqParamType, RspStockInfo> {
        return if (Environment.isOem()) {
            oemImplLazy
        } else {
            rpcImplLazy
        }.get()
    }

    /**
     * The return type is inferred from the delegate as Future<Result<List<BasePriceType>>>.
     */
    override fun queryPriceTypes(
        param: StockInfoParam,
    ) = selectImpl().queryPriceTypes(
        param
    )

    /**
     * stockDetailedInfo may be null and is forwarded as it is.
     */
    override fun queryAvailableOrderAmount(
        param: QueryAmountParam,
        stockDetailedInfo: RspStockInfo?,
    ): Future<Result<AbsAvailableOrderAmount>> = selectImpl().queryAvailableOrderAmount(
        param,
        stockDetailedInfo
    )

    /**
     * The response is typed with the same ReqParamType as the request.
     */
    override fun preTransaction(
        param: ReqParamType,
    ): Future<Result<PreTransactionResponse<ReqParamType>>> = selectImpl().preTransaction(param)

    /**
     * The return type is inferred as Future<Result<RspStockInfo>>, which is the same stock info
     * type that queryAvailableOrderAmount accepts.
     */
    override fun queryStockDetailedInfo(
        param: StockInfoParam,
        priceType: BasePriceType,
        transactionDirection: TransactionDirection,
    ) = selectImpl().queryStockDetailedInfo(
        param,
        priceType,
        transactionDirection
    )

    /**
     * This is routed independently of preTransaction, so if the environment flag differs between
     * the two calls, they reach different implementations.
     */
    override fun submitTransaction(
        param: ReqParamType,
    ): Future<Result<MessageInfo>> = selectImpl().submitTransaction(param)

    override fun queryShareHolderAccount(
        transactionMarket: TransactionMarket,
    ): Future<Result<ShareHolderAccount>> = selectImpl().queryShareHolderAccount(transactionMarket)

    override fun queryStockUnit(
        stockInfoParam: StockInfoParam,
        stockHolder: String,
        transactionDirection: TransactionDirection
    ): Future<Result<StockUnit>> = selectImpl().queryStockUnit(
        stockInfoParam,
        stockHolder,
        transactionDirection
    )

    /**
     * All seven arguments, including the nullable callbacks, are forwarded unchanged. The Job
     * comes back directly rather than inside a Future.
     */
    override fun startAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit,
        onProtocolShowListener: ((Boolean) -> Unit)?
    ): Job = selectImpl().startAppropriate(
        context,
        tradeInfo,
        beforeExtendTaskList,
        afterExtendTaskList,
        onFailed,
        onSuccess,
        onProtocolShowListener
    )

    override fun queryShareHolderAccounts(
        transactionMarket: TransactionMarket,
    ): Future<Result<List<ShareHolderAccount>>> = selectImpl().queryShareHolderAccounts(
        transactionMarket
    )

    override fun queryStockId(
        stockCode: String,
        stockName: String,
        transactionMarket: TransactionMarket,
    ): Future<Result<String>> = selectImpl().queryStockId(
        stockCode,
        stockName,
        transactionMarket
    )

    /**
     * submitBatch and confirmBatch each select their implementation separately, in the same way as
     * the single-order calls.
     */
    override fun submitBatch(
        params: List<BatchStockParam>,
        batchPattern: BatchPattern,
    ): Future<Result<String>> = selectImpl().submitBatch(
        params,
        batchPattern
    )

    override fun confirmBatch(
        params: List<BatchStockParam>,
        batchPattern: BatchPattern,
    ): Future<Result<BatchTransactionConfirmResult>> = selectImpl().confirmBatch(
        params,
        batchPattern
    )
}
