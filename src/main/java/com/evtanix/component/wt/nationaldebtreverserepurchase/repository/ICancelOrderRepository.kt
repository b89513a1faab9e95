/*
 * Declares the suspend operations for cancelling orders and listing them, which
 * CancelOrderRepository implements by delegating to a data source.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.repository

import com.evtanix.component.base.Result
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean

interface ICancelOrderRepository {
    suspend fun cancelOrder(orderInfoBean: OrderInfoBean): Result<String>

    suspend fun getWtList(): Result<List<OrderInfoBean>>

    /**
     * Overload whose flag is handed to the data source to decide whether cancelled orders are
     * filtered out.
     */
    suspend fun getWtList(isFilterCancel: Boolean): Result<List<OrderInfoBean>>

    suspend fun confirmCancelOrder(orderInfoBean: OrderInfoBean): Result<String>
}
