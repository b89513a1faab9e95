/*
 * Runs the deal, order, fund and position queries, each in a date-bounded form and an Unbounded
 * form. The bounded forms pass both dates through DateUtil.formatToCompactDate with the pattern
 * yyyy-MM-dd before delegating, and the Unbounded forms pass null for both dates. The data source
 * is picked by Environment.isOem() on each call, and the stored isXY flag is appended to every
 * request.
 */
package com.evtanix.component.wt.bseipo.data.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bseipo.data.source.IDataSource
import com.evtanix.lib.utils.DateUtil
import dagger.Lazy
import javax.inject.Inject

class QueryRepository @Inject constructor(
    @OEMChannel private val oemDataSource: Lazy<IDataSource>,
    @RPCChannel private val rpcDataSource: Lazy<IDataSource>
) {
    /**
     * Shared by all eight query methods; set it through setXY before querying, otherwise it stays
     * false.
     */
    private var isXY: Boolean = false // 请求数据源时携带的版本标记

    fun getDataSource(): IDataSource {
        return if (Environment.isOem()) {
            oemDataSource.get()
        } else {
            rpcDataSource.get()
        }
    }

    /**
     * Each date is converted separately with the same pattern argument, so start and end are
     * formatted alike; what a null date becomes depends on DateUtil.
     */
    suspend fun queryDeals(startDate: String?, endDate: String?): Result<HXQueryModel> {
        return awaitFuture(
            getDataSource().queryDeals(
                DateUtil.formatToCompactDate(startDate, "yyyy-MM-dd"),
                DateUtil.formatToCompactDate(endDate, "yyyy-MM-dd"), isXY
            )
        )
    }

    suspend fun queryOrders(startDate: String?, endDate: String?): Result<HXQueryModel> {
        return awaitFuture(
            getDataSource().queryOrders(
                DateUtil.formatToCompactDate(startDate, "yyyy-MM-dd"),
                DateUtil.formatToCompactDate(endDate, "yyyy-MM-dd"), isXY
            )
        )
    }

    suspend fun queryFunds(startDate: String?, endDate: String?): Result<HXQueryModel> {
        return awaitFuture(
            getDataSource().queryPositions(
                DateUtil.formatToCompactDate(startDate, "yyyy-MM-dd"),
                DateUtil.formatToCompactDate(endDate, "yyyy-MM-dd"), isXY
            )
        )
    }

    suspend fun queryPositions(startDate: String?, endDate: String?): Result<HXQueryModel> {
        return awaitFuture(
            getDataSource().queryFunds(
                DateUtil.formatToCompactDate(startDate, "yyyy-MM-dd"),
                DateUtil.formatToCompactDate(endDate, "yyyy-MM-dd"), isXY
            )
        )
    }

    /**
     * With null start and end dates, the range is left to the data source's own handling of null.
     */
    suspend fun queryDealsUnbounded(): Result<HXQueryModel> {
        return awaitFuture(getDataSource().queryDeals(null, null, isXY))
    }

    suspend fun queryOrdersUnbounded(): Result<HXQueryModel> {
        return awaitFuture(getDataSource().queryOrders(null, null, isXY))
    }

    suspend fun queryFundsUnbounded(): Result<HXQueryModel> {
        return awaitFuture(getDataSource().queryPositions(null, null, isXY))
    }

    suspend fun queryPositionsUnbounded(): Result<HXQueryModel> {
        return awaitFuture(getDataSource().queryFunds(null, null, isXY))
    }

    /**
     * Only stores the flag; no request is reissued, so results already fetched keep the old
     * setting.
     */
    fun setXY(isXY: Boolean) {
        this.isXY = isXY
    }

}
