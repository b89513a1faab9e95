package com.evtanix.component.wt.margintransaction.feature.base.data

import android.content.Context
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.HqStockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfoHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentTypeInfo
import com.evtanix.component.wt.margintransaction.sale.ContractTypeInfo
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Routes each call to one of two data sources, depending on the current environment.
class DataRepository(
    private val oemDataSourceRemote: Lazy<IDataSource>,
    private val rpcDataSourceRemote: Lazy<IDataSource>,
    private val dispatcher: CoroutineDispatcher
) : IDataRepository {

    override suspend fun queryHqStockInfoList(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        tradeMarketType: TradeMarketType
    ): Result<List<HqStockInfo>> = TODO("Not yet implemented")

    override suspend fun queryContractType(): Result<List<ContractTypeInfo>> =
        withContext(dispatcher) {
            // The environment is read on every call rather than once at construction, so a switch
            // between OEM and RPC takes effect from the next call onward.
            if (Environment.instance.isOem()) {
                // Lazy defers building a source until its first get(), so a source the environment
                // never selects is never created. Later get() calls return the same instance.
                oemDataSourceRemote.get().queryContractTypes()
            } else {
                rpcDataSourceRemote.get().queryContractTypes()
            }
        }

    override suspend fun queryDeferCompact(): Result<PageModel<CompactInfo>> =
        withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryCompactInfos()
            } else {
                rpcDataSourceRemote.get().queryCompactInfos()
            }
        }

    /**
     * Not a suspend function and not wrapped in the dispatcher, so the selected source's check
     * starts on the caller's thread. The callbacks are passed through unchanged, and the caller
     * owns the returned Job.
     */
    override fun startAppropriateCheck(
        context: Context,
        tradeInfo: TradeInfo,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit,
        onProtocolShowListener: (Boolean) -> Unit
    ): Job =
        if (Environment.instance.isOem()) {
            oemDataSourceRemote.get()
                .startAppropriateCheck(context, tradeInfo, onFailed, onSuccess, onProtocolShowListener)
        } else {
            rpcDataSourceRemote.get()
                .startAppropriateCheck(context, tradeInfo, onFailed, onSuccess, onProtocolShowListener)
        }

    override suspend fun preInsertOrder(param: TransactionParam): Result<MessageInfo> =
            withContext(dispatcher) {
                if (Environment.instance.isOem()) {
                    oemDataSourceRemote.get().submitTradeParam(param)
                } else {
                    rpcDataSourceRemote.get().submitTradeParam(param)
                }
            }

    override suspend fun queryOrderInfo(
        queryType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): Result<PageModelWithHead<OrderInfo, OrderInfoHead>> =
        withContext(dispatcher) {
            // The paging arguments are forwarded as given. No range check is done here, so a zero
            // or negative startRow or rowCount reaches the source unchanged.
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryOrderPage(
                    queryType,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            } else {
                rpcDataSourceRemote.get().queryOrderPage(
                    queryType,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )


            }
        }

    override suspend fun queryFundFlow(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): Result<HXQueryModel> =
        withContext(dispatcher) {
            // Takes the same arguments in the same order as queryOrderInfo. Only the source method
            // and the result type differ.
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryListByTimeRangeDetail(
                    queryListType,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            } else {
                rpcDataSourceRemote.get().queryListByTimeRangeDetail(
                    queryListType,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            }
        }

    override suspend fun queryDirectRepaymentMethod(): Result<String> =
            withContext(dispatcher) {
                if (Environment.instance.isOem()) {
                    oemDataSourceRemote.get().queryCapitalAmount()
                } else {
                    rpcDataSourceRemote.get().queryCapitalAmount()
                }
            }

    override suspend fun queryDirectRepaymentType(): Result<List<DirectRepaymentTypeInfo>> =
            withContext(dispatcher) {
                if (Environment.instance.isOem()) {
                    oemDataSourceRemote.get().queryDirectRepaymentTypes()
                } else {
                    rpcDataSourceRemote.get().queryDirectRepaymentTypes()
                }
            }

    override suspend fun queryCompactExDynamic(type: Int): Result<HXQueryModel> =
        withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                // type is forwarded without validation. Any mapping of its values is left to the
                // selected source.
                oemDataSourceRemote.get().queryRecordsByCategory(type)
            } else {
                rpcDataSourceRemote.get().queryRecordsByCategory(type)
            }
        }

}
