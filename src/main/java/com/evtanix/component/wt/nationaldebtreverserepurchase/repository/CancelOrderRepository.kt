/*
 * Serves order-cancel and order-list screens by forwarding each call to one of two INdrrDataSource
 * channels. Each method picks the OEM or RPC source, calls exactly one source method, and hands
 * the returned future to awaitFuture, whose Result is returned unchanged. No state is kept between
 * calls beyond the two Lazy holders.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.INdrrDataSource
import dagger.Lazy
import javax.inject.Inject

/**
 * Both sources are dagger Lazy, so only the source picked by Environment.isOem() is created, on its
 * first get().
 */
class CancelOrderRepository @Inject constructor(
    @OEMChannel private val ndrrOemSource: Lazy<INdrrDataSource>,
    @RPCChannel private val ndrrRpcSource: Lazy<INdrrDataSource>
) : ICancelOrderRepository {

    /**
     * Despite its name, this delegates to the source's submitOrder. The source's cancelOrder is
     * reached only through confirmCancelOrder.
     */
    override suspend fun cancelOrder(orderInfoBean: OrderInfoBean): Result<String> {
        // The source is chosen on every call, so a change to Environment.isOem() applies from the
        // next call.
        val source = if (Environment.isOem()) {
            ndrrOemSource.get()

        } else {
            ndrrRpcSource.get()
        }
        return awaitFuture(source.submitOrder(orderInfoBean))
    }

    override suspend fun getWtList(): Result<List<OrderInfoBean>> {
        val source = if (Environment.isOem()) {
            ndrrOemSource.get()

        } else {
            ndrrRpcSource.get()
        }
        // Calls queryOrders, a separate source method, rather than queryOrdersFiltered with false.
        return awaitFuture(source.queryOrders())
    }

    /**
     * @param isFilterCancel 是否过滤撤单
     */
    override suspend fun getWtList(isFilterCancel: Boolean): Result<List<OrderInfoBean>> {
        val source = if (Environment.isOem()) {
            ndrrOemSource.get()

        } else {
            ndrrRpcSource.get()
        }
        // The flag is passed through unchanged, so any filtering of cancelled orders happens
        // inside the source.
        return awaitFuture(source.queryOrdersFiltered(isFilterCancel = isFilterCancel))
    }

    override suspend fun confirmCancelOrder(orderInfoBean: OrderInfoBean): Result<String> {
        val source = if (Environment.isOem()) {
            ndrrOemSource.get()

        } else {
            ndrrRpcSource.get()
        }
        // This is the only path that reaches the source's cancelOrder.
        return awaitFuture(source.cancelOrder(orderInfoBean))
    }

}
