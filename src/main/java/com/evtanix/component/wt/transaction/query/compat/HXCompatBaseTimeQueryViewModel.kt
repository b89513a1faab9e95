/*
 * Turns page load calls into calls to the abstract query. Loads without a date range use today as
 * both start and end with queryToday true, while ranged loads pass the given dates with queryToday
 * false. First loads ask for start row 0 and 30 rows with no position string. Load-more requests
 * reuse the caller's row window and position and are flagged as load-more.
 */
package com.evtanix.component.wt.transaction.query.compat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.common.IRequestQuery
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.lib.utils.DateUtil

abstract class HXCompatBaseTimeQueryViewModel : HXBladeQueryViewModel(), IRequestQuery {

    val queryUniqueKey = "key_query_unique"

    val _noMoreData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Read-only view of _noMoreData for observers; only _noMoreData can be posted to.
     */
    val noMoreData: LiveData<Boolean> = _noMoreData

    abstract fun query(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        lastModel: HXQueryModel? = null,
        queryToday: Boolean
    )

    override fun buildQueryRequestParam(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean
    ): QueryRequestParam {
        // A null positionString becomes an empty string, so the request always carries a value.
        val param = QueryRequestParam(
            positionString ?: "",
            startRow,
            rowCount,
            isLoadMore,
            isSupportPageLoad()
        )
        return param
    }

    /**
     * Copied into every request param built here; a subclass overrides it to turn paging off.
     */
    open fun isSupportPageLoad() = true

    override fun loadDefaultData() {
        // 起止时间都取今日
        val today = DateUtil.formatNow("yyyyMMdd")
        val queryRequestParam = buildQueryRequestParam(0, 30, null, false)
        // If formatNow yields null, the !! throws NullPointerException before any query is made.
        query(today!!, today, queryRequestParam, null, true)
    }

    open fun loadDefaultData(startTime: String, endTime: String) {
        query(startTime, endTime, buildQueryRequestParam(0, 30, null, false), null, false)
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        val today = DateUtil.formatNow("yyyyMMdd")
        val param = buildQueryRequestParam(startRow, rowCount, positionString, true)
        query(today!!, today, param, lastModel, true)
    }

    open fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        val param = buildQueryRequestParam(startRow, rowCount, positionString, true)
        query(startTime, endTime, param, lastModel, false)
    }

}
