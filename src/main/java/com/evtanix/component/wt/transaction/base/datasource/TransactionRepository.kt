/*
 * Gives trading screens one entry point to an ITransactionDataSource plus the account service.
 * Most methods are suspend wrappers: each passes its arguments unchanged to one data source call
 * and awaits the returned future with awaitFuture, which yields a Result. getAccountCode instead
 * reads the fund account synchronously from the account service, and evaluateAppropriate hands
 * back the data source's Job without suspending. The type parameters tie the request parameter
 * type and the stock detail type to those of the data source. The class keeps no state beyond the
 * two injected sources.
 */
package com.evtanix.component.wt.transaction.base.datasource

import android.content.Context
import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.transaction.account.AccountUtil
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.transaction.base.datasource.bean.PreTransactionResponse
import com.evtanix.component.wt.transaction.base.datasource.bean.QueryAmountParam
import com.evtanix.component.wt.transaction.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.transaction.base.datasource.bean.StockUnit
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.common.DataSourceRepository
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.extension.noDataFailure
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.holding.BatchPattern
import com.evtanix.component.wt.transaction.holding.batch.BatchStockParam
import com.evtanix.component.wt.transaction.holding.batch.BatchTransactionConfirmResult
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam

/**
 * 交易共用数据仓库
 */
open class TransactionRepository<ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo>(
        private val dataSource: ITransactionDataSource<ReqParamType, RspStockInfo>,
        private val accountDataSource: IAccountDataService
) : DataSourceRepository {

    /**
     * 查询交易的唯一识别符
     */
    suspend fun fetchTransactionId(
            stockCode: String,
            stockName: String,
            transactionMarket: TransactionMarket
    ): Result<String> {
        // Stock code, name and market go to the data source as given; the Result carries the id
        // string, or the failure the future ends with.
        return awaitFuture(dataSource.queryStockId(stockCode, stockName, transactionMarket))
    }

    /**
     * 执行预交易操作
     */
    suspend fun preTransaction(
            param: ReqParamType
    ): Result<PreTransactionResponse<ReqParamType>> {
        // The response is typed with the same ReqParamType, so the parameter type used for the
        // pre-check matches the one later passed to submitTransaction.
        return awaitFuture(dataSource.preTransaction(param))
    }

    /**
     * 股东账户,例如深A
     */
    suspend fun getShareHolderAccounts(transactionMarket: TransactionMarket): Result<List<ShareHolderAccount>> {
        // Returns every shareholder account for the market, while getShareHolderAccount below
        // returns a single one.
        return awaitFuture(dataSource.queryShareHolderAccounts(transactionMarket))
    }

    /**
     * 获取详细的股票信息
     */
    suspend fun getStockDetailedInfo(param: StockInfoParam, priceType: BasePriceType, transactionDirection: TransactionDirection): Result<RspStockInfo> {
        // The result is RspStockInfo, the same type queryAvailableOrderAmount accepts, so a detail
        // fetched here can be passed there.
        return awaitFuture(dataSource.queryStockDetailedInfo(param, priceType, transactionDirection))
    }

    /**
     * Takes the same parameter list and batch pattern as submitBatchTransaction; the result data
     * may be null.
     */
    suspend fun confirmBatchTransaction(params: List<BatchStockParam>, batchPattern: BatchPattern): Result<BatchTransactionConfirmResult?> {
        return awaitFuture(dataSource.confirmBatch(params, batchPattern))
    }

    /**
     * 交易下单的账户编号
     */
    fun getAccountCode(): Result<String> {
        // Not suspend: the account is read directly from the account service with no future to
        // await.
        val account = AccountUtil.getFundAccount(accountDataSource)
        return when {
            // A null account and an empty string both become noDataFailure, so a success always
            // holds a non-empty code.
            account.isNullOrEmpty() -> Result.noDataFailure()
            else -> Result.success(data = account)
        }
    }

    /**
     * 获取价格类型
     */
    suspend fun getPriceTypes(param: StockInfoParam): Result<List<BasePriceType>> {
        // Suspends until the data source future completes; the price type list comes back inside
        // the Result.
        return awaitFuture(dataSource.queryPriceTypes(param))
    }

    /**
     * 查询可用的下单额度
     */
    suspend fun queryAvailableOrderAmount(
            param: QueryAmountParam,
            stockDetailedInfo: RspStockInfo?
    ): Result<AbsAvailableOrderAmount?> {
        // stockDetailedInfo may be null and is passed on as it is; the amount in the result may
        // also be null.
        return awaitFuture(dataSource.queryAvailableOrderAmount(param, stockDetailedInfo))
    }

    /**
     * 获取最小购买单位
     */
    suspend fun getStockUnit(
            stockInfoParam: StockInfoParam,
            stockHolder: String,
            transactionDirection: TransactionDirection
    ): Result<StockUnit> {
        // The holder string and direction go through unchanged, so the unit returned can differ
        // for buying and selling.
        return awaitFuture(dataSource.queryStockUnit(stockInfoParam, stockHolder, transactionDirection))
    }

    /**
     * 提交交易
     */
    suspend fun submitTransaction(transactionParam: ReqParamType): Result<MessageInfo> {
        // The order is submitted with the same parameter type used for preTransaction, and the
        // server reply is returned as a MessageInfo.
        return awaitFuture(dataSource.submitTransaction(transactionParam))
    }

    /**
     * 开始适当性评估流程
     */
    fun evaluateAppropriate(
            context: Context,
            tradeInfo: TradeInfo,
            beforeExtendTaskList: List<ExtendAppropriateTask>?,
            afterExtendTaskList: List<ExtendAppropriateTask>?,
            onFailed: ((AppropriateTaskChain.Result) -> Unit)? = null,
            onSuccess: (AppropriateTaskChain.Result) -> Unit,
            onProtocolShowListener: ((Boolean) -> Unit)?
    ): Job {
        // Returns at once with the Job from startAppropriate; outcomes arrive through the
        // callbacks, and onFailed defaults to null so callers may leave it out.
        return dataSource.startAppropriate(
                context,
                tradeInfo,
                beforeExtendTaskList,
                afterExtendTaskList,
                onFailed,
                onSuccess,
                onProtocolShowListener
        )
    }

    /**
     * 获取股东账户
     */
    suspend fun getShareHolderAccount(transactionMarket: TransactionMarket): Result<ShareHolderAccount> {
        // Single-account form of getShareHolderAccounts, awaited the same way.
        return awaitFuture(dataSource.queryShareHolderAccount(transactionMarket))
    }

    /**
     * 提交批量交易
     */
    suspend fun submitBatchTransaction(params: List<BatchStockParam>, batchPattern: BatchPattern): Result<String> {
        // The Result holds a String on success, unlike the nullable confirm result of
        // confirmBatchTransaction.
        return awaitFuture(dataSource.submitBatch(params, batchPattern))
    }
}
