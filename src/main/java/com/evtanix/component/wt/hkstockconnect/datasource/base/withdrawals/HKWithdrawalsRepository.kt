/*
 * Routes today's order query and both withdraw forms to one of two injected order data sources,
 * chosen on each call by Environment.isRpc(), and gets the result from the source's Future through
 * awaitFuture. Both sources are wrapped in dagger Lazy, so a source is created only when get() is
 * first called on it. The repository adds no logic of its own: arguments and results pass through
 * unchanged.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfo
import dagger.Lazy
import javax.inject.Inject

/**
 * 查询订单仓库类
 */
class HKWithdrawalsRepository @Inject constructor(@OEMChannel private val queryOrderOEMDatasource: Lazy<IQueryOrderDataSource>,
                                                  @RPCChannel private val queryOrderRPCDatasource: Lazy<IQueryOrderDataSource>) : DataSourceRepository {

    /**
     * 查询当天委托
     */
    suspend fun queryOrders(): Result<PageModel<OrderInfo>> {
        // The environment is checked on every call, so the RPC and OEM paths can differ between
        // calls if it changes.
        return if (Environment.isRpc()) {
            queryOrderRPCDatasource.get().queryOrders().awaitFuture()
        } else {
            queryOrderOEMDatasource.get().queryOrders().awaitFuture()
        }
    }

    /**
     * 撤单
     * @param orderInfo OrderInfo
     * @param index Int
     * @return Result<MessageInfo>
     */
    suspend fun withdraw(orderInfo: OrderInfo, index: Int): Result<MessageInfo> {
        // The index is passed through untouched; what it means is left to the chosen data source.
        return if (Environment.isRpc()) {
            queryOrderRPCDatasource.get().withdraw(orderInfo, index).awaitFuture()
        } else {
            queryOrderOEMDatasource.get().withdraw(orderInfo, index).awaitFuture()
        }
    }

    /**
     * 撤单
     */
    suspend fun withdraw(orderInfo: OrderInfo): Result<MessageInfo> {
        return if (Environment.isRpc()) {
            queryOrderRPCDatasource.get().withdraw(orderInfo).awaitFuture()
        } else {
            queryOrderOEMDatasource.get().withdraw(orderInfo).awaitFuture()
        }
    }
}
