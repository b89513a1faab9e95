package com.evtanix.component.wt.margintransaction.feature.base.data

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DeliveryOrder
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each query picks its data source at call time from Environment.isOem(), so a change of
 * environment applies from the next call. The sources are dagger Lazy, so only the one actually
 * used gets created. All work runs on the injected dispatcher, not on the caller's thread.
 */
class DataRepository constructor(
    private val oemDataSourceRemote : Lazy<IDataSource>, //OEM 环境下的数据源
    private val rpcDataSourceRemote : Lazy<IDataSource>, //非 OEM 环境下的数据源
    private val dispatcher: CoroutineDispatcher, //线程切换
) : IDataRepository {

    override suspend fun queryDeferCompactOrder(queryListType: QueryListType,  startTime: String, endTime: String, startRow: Int, rowCount: Int, positionString: String): Result<HXQueryModel> =
            withContext(dispatcher) {
                // The OEM check is repeated in every method rather than cached in a field, so
                // every call follows the current environment.
                val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
                dataSource.queryListByTimeRange(queryListType, startTime, endTime, startRow, rowCount, positionString)
            }


    override suspend fun queryShortSecurity(queryListType: QueryListType, startRow: Int, rowCount: Int, positionString: String, symbol: String): Result<HXQueryModel> =
            withContext(dispatcher) {
                val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
                dataSource.queryListBySymbol(queryListType, startRow, rowCount, positionString, symbol)
            }

    // stockCode 不传给数据源，使用其默认值
    override suspend fun queryCompact(queryType: QueryListType, startRow: Int, rowCount: Int, startTime: String, endTime: String, positionString: String, stockCode: String): Result<HXQueryModel> =
            withContext(dispatcher) {
                val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
                dataSource.queryCompact(queryType, startRow, rowCount, startTime, endTime, positionString)
            }

    /**
     * The result comes from buildOrderConfirmItems: the data source returns the confirmation
     * dialog rows for the order, and direct is passed through unchanged.
     */
    override suspend fun cancelOrder(bean: OrderInfo,direct:Boolean): Result<ArrayList<DialogConfirmAdapter.Item>> =
        withContext(dispatcher) {
            val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
            dataSource.buildOrderConfirmItems(bean,direct)
        }

    /**
     * The amount goes to checkOrderAmount, and the data source's Result<String> is returned as is.
     */
    override suspend fun submitDirectRepayment(order: Double): Result<String> =
        withContext(dispatcher) {
            val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
            dataSource.checkOrderAmount(order)
        }

    override suspend fun deferCompact(compactInfo: List<CompactInfo>, deferDays: List<Int>): Result<MessageInfo> =
            withContext(dispatcher) {
                val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
                // Both lists go to the data source unchanged, with no size check here.
                dataSource.deferCompacts(compactInfo, deferDays)
            }

    override suspend fun queryDeliveryOrder(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String,
        symbol: String
    ): Result<PageModel<DeliveryOrder>> =
        withContext(dispatcher) {
            val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
            dataSource.queryDeliveryOrder(queryListType, startTime, endTime, startRow, rowCount, positionString, symbol)
        }

}
