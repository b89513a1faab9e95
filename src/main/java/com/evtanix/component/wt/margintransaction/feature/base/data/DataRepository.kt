package com.evtanix.component.wt.margintransaction.feature.base.data

import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DirectRepaymentInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.GuaranteeRateInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Each query picks the OEM or RPC data source and runs on the IO dispatcher.
class DataRepository
/**
 * Both sources are wrapped in dagger Lazy, so each is built only on its first get(); a process
 * that stays in one environment never creates the other source.
 */
@Inject
constructor(
    private val oemDataSourceRemote: Lazy<IDataSource>,
    private val rpcDataSourceRemote: Lazy<IDataSource>,
    private val ioDispatcher: CoroutineDispatcher
) : IDataRepository {

    override suspend fun queryOrderStockHolder(marketType: TradeMarketType): Result<ShareHolderAccount> {
        // withContext suspends the caller until the data source returns, so a caller on the main
        // thread waits without blocking it.
        return withContext(ioDispatcher){
            // The environment is read on every call, not once at construction, so a later switch
            // takes effect on the next query.
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryShareHolderAccount(marketType)
            } else {
                rpcDataSourceRemote.get().queryShareHolderAccount(marketType)
            }
        }
    }

    override suspend fun queryCompactNumber(): Result<String> {
        TODO("Not yet implemented")
    }

    // Time range and paging arguments pass through unchanged to the brief list query, and its
    // Result is returned without mapping, so failures reach the caller as the source reported
    // them.
    override suspend fun queryDebtFlow(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): Result<HXQueryModel> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryListByTimeRangeBrief(queryListType, startTime, endTime, startRow, rowCount, positionString)
            } else {
                rpcDataSourceRemote.get().queryListByTimeRangeBrief(queryListType, startTime, endTime, startRow, rowCount, positionString)
            }
        }
    }

    // Same arguments and handling as queryDebtFlow, but routed to the full list query instead of
    // the brief one.
    override suspend fun queryTradeInfoOnly(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): Result<HXQueryModel> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryListByTimeRangeFull(queryListType, startTime, endTime, startRow, rowCount, positionString)
            } else {
                rpcDataSourceRemote.get().queryListByTimeRangeFull(queryListType, startTime, endTime, startRow, rowCount, positionString)
            }
        }
    }


    // Takes no time range or paging arguments; whatever queryPagedList returns is passed on as is.
    override suspend fun EdtzQueryReq(): Result<HXQueryModel> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryPagedList()
            } else {
                rpcDataSourceRemote.get().queryPagedList()
            }
        }
    }

    override suspend fun queryDirectRepaymentInfo(): Result<DirectRepaymentInfo> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryDirectRepaymentInfo()
            } else {
                rpcDataSourceRemote.get().queryDirectRepaymentInfo()
            }
        }
    }

    override suspend fun queryShortSecurityEx(): Result<List<ShortSecurityInfo>> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryShortSecurities()
            } else {
                rpcDataSourceRemote.get().queryShortSecurities()
            }
        }
    }

    override suspend fun queryGuaranteeRateDetail(): Result<GuaranteeRateInfo> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryGuaranteeRate()
            } else {
                rpcDataSourceRemote.get().queryGuaranteeRate()
            }
        }
    }

    override suspend fun queryCreditAsset(): Result<CapitalInfo> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryCapitalInfo()
            } else {
                rpcDataSourceRemote.get().queryCapitalInfo()
            }
        }
    }

}
