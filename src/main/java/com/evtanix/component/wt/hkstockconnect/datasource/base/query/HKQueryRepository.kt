/*
 * Routes history queries for orders, trades, account statements and deliveries to one of two
 * injected data sources, picked per call by Environment.isRpc(). Each method passes its arguments
 * unchanged to the matching data-source call and suspends on await() until a Result holding a page
 * of rows is ready. Both sources are wrapped in dagger Lazy, so a source is only obtained when
 * first used, and a call touches only the one the environment selects.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.query

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.await
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.AccountStatementOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.DeliveryOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.IQueryOrderDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfo
import dagger.Lazy
import javax.inject.Inject

class HKQueryRepository @Inject constructor(
    @OEMChannel queryOrderOEMDatasource: Lazy<IQueryOrderDataSource>,
    @RPCChannel queryOrderRPCDatasource: Lazy<IQueryOrderDataSource>,
) : DataSourceRepository {

    private val oemDataSource = queryOrderOEMDatasource

    private val rpcDataSource = queryOrderRPCDatasource

    suspend fun queryOrders(
        startTime: String?,
        endTime: String?,
        isSupportDynamic: Boolean
    ): Result<PageModel<OrderInfo>> {
        // Evaluated on each call, not cached, so every query follows whatever Environment.isRpc()
        // returns at that moment.
        return if (Environment.isRpc()) {
            rpcDataSource.get().queryOrdersDynamic(startTime, endTime, isSupportDynamic).await()
        } else {
            oemDataSource.get().queryOrdersDynamic(startTime, endTime, isSupportDynamic).await()
        }
    }

    suspend fun queryTrades(
        startTime: String?,
        endTime: String?,
        isSupportDynamic: Boolean
    ): Result<PageModel<TradeInfo>> {
        return if (Environment.isRpc()) {
            rpcDataSource.get().queryTrades(startTime, endTime, isSupportDynamic).await()
        } else {
            oemDataSource.get().queryTrades(startTime, endTime, isSupportDynamic).await()
        }
    }

    /**
     * Unlike orders and trades, statements and deliveries take no isSupportDynamic flag.
     */
    suspend fun queryStatements(
        startTime: String?,
        endTime: String?
    ): Result<PageModel<AccountStatementOrderInfo>> {
        return if (Environment.isRpc()) {
            rpcDataSource.get().queryAccountStatements(startTime, endTime).await()
        } else {
            oemDataSource.get().queryAccountStatements(startTime, endTime).await()
        }
    }

    suspend fun queryDeliveries(
        startTime: String?,
        endTime: String?
    ): Result<PageModel<DeliveryOrderInfo>> {
        return if (Environment.isRpc()) {
            rpcDataSource.get().queryDeliveryOrders(startTime, endTime).await()
        } else {
            oemDataSource.get().queryDeliveryOrders(startTime, endTime).await()
        }
    }
}
