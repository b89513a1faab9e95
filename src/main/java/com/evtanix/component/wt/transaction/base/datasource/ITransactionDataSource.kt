/*
 * Declares the trading back-end operations, each started asynchronously. All but startAppropriate
 * return a Future wrapping a Result, while startAppropriate reports through callbacks and returns
 * a Job. The normal-scene queries share StockInfoParam or TransactionMarket as inputs. According
 * to their comments, the two-variety batch flow runs submitBatch to obtain a batch number and then
 * runs confirmBatch once that batch is quoted. BaseTransactionDataSourceProxy routes each of these
 * calls to an OEM or RPC implementation.
 */
package com.evtanix.component.wt.transaction.base.datasource

import android.content.Context
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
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
import java.util.concurrent.Future

/**
 * ReqParamType ties preTransaction's input to the PreTransactionResponse it returns and to
 * submitTransaction's input, so a pre-trade response carries the request type that submission
 * takes. RspStockInfo is both what queryStockDetailedInfo yields and the optional extra input to
 * queryAvailableOrderAmount. IPTTransactionDataSource fixes both types to TransactionParam and
 * AbsStockDetailedInfo. In startAppropriate only onSuccess is required; onFailed,
 * onProtocolShowListener and both extend task lists may be null.
 */
interface ITransactionDataSource<
        ReqParamType : TransactionParam,
        RspStockInfo : AbsStockDetailedInfo,
        > {

    /**
     * 交易、展期、适当性
     */
    fun startAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit,
        onProtocolShowListener: ((isDialogShow: Boolean) -> Unit)?
    ): Job

    /**
     * 交易：查询最大可交易数
     */
    fun queryAvailableOrderAmount(
        param: QueryAmountParam,
        stockDetailedInfo: RspStockInfo?
    ): Future<Result<AbsAvailableOrderAmount>>

    /**
     * 交易-普通场景：预交易，不报单
     * @param param 交易请求参数
     */
    fun preTransaction(
        param: ReqParamType,
    ): Future<Result<PreTransactionResponse<ReqParamType>>>

    /**
     * 交易-普通场景：查询股东号
     * @param transactionMarket 交易市场
     */
    fun queryShareHolderAccount(transactionMarket: TransactionMarket):
            Future<Result<ShareHolderAccount>>

    /**
     * 交易-普通场景：查询价格类型列表
     */
    fun queryPriceTypes(
        param: StockInfoParam
    ): Future<Result<List<BasePriceType>>>

    /**
     * 交易-普通场景：查询含有最新价格的股票信息
     *
     * @param param 查询股票信息的参数
     * @param priceType 查询股票价位模块使用的价格类型
     * @param transactionDirection 交易方向
     */
    fun queryStockDetailedInfo(
        param: StockInfoParam,
        priceType: BasePriceType,
        transactionDirection: TransactionDirection
    ): Future<Result<RspStockInfo>>

    /**
     * 交易-普通场景：查询股票所属单位
     */
    fun queryStockUnit(
        stockInfoParam: StockInfoParam,
        stockHolder: String,
        transactionDirection: TransactionDirection
    ): Future<Result<StockUnit>>

    /**
     * 交易-普通场景：报单
     */
    fun submitTransaction(
        param: ReqParamType,
    ): Future<Result<MessageInfo>>

    /**
     * 交易-普通场景：查询股东号列表
     */
    fun queryShareHolderAccounts(
        transactionMarket: TransactionMarket,
    ): Future<Result<List<ShareHolderAccount>>>

    /**
     * 查询股票代码
     */
    fun queryStockId(
        stockCode: String,
        stockName: String,
        transactionMarket: TransactionMarket,
    ): Future<Result<String>>

    /**
     * 交易-批量交易-双品种场景：
     * 委托参数均齐备后，发送委托批次，成功生成批次号
     */
    fun submitBatch(
        params: List<BatchStockParam>,
        batchPattern: BatchPattern,
    ): Future<Result<String>>

    /**
     * 交易-批量交易-双品种场景：
     * 委托批次报价成功后，发送委托批次确认申请，准备好双品种报单参数
     */
    fun confirmBatch(
        params: List<BatchStockParam>,
        batchPattern: BatchPattern,
    ): Future<Result<BatchTransactionConfirmResult>>
}
