/*
 * Base class for transaction-query screens that fetch either today's page or a page for a date
 * range from the repository. query clears the table before a first page, merges each page onto
 * lastModel and handles the no-data and error cases. Subclasses supply the column headers through
 * getDefaultHeader; setEmptyQueryModel uses them to show a table with no rows.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.transaction.common.IRequestQuery
import com.evtanix.component.wt.transaction.common.ResultParamExt
import com.evtanix.component.wt.transaction.common.extension.ERROR
import com.evtanix.component.wt.transaction.common.extension.mergeQueryModels
import com.evtanix.component.wt.transaction.query.compat.HXCompatBaseTimeQueryViewModel
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam

/**
 * 成交查询 ViewModel 基类，支持当日查询与按日期区间查询
 */
abstract class TransactionQueryViewModel(
    val application: Application,
    val repository: TransactionQueryRepository
) : HXCompatBaseTimeQueryViewModel(), IRequestQuery {

    /**
     * Column headers that subclasses provide for the empty table.
     */
    abstract fun getDefaultHeader(): List<String>

    override fun query(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        lastModel: HXQueryModel?,
        queryToday: Boolean
    ) {
        launchWithAutoCancel(queryUniqueKey) {
            // A first-page request clears the old rows at once, so stale data is not shown while
            // the request is in flight.
            if (!requestParam.isLoadMore) {
                setEmptyQueryModel()
            }
            // queryToday picks the today request, which ignores startTime and endTime.
            val requestResult = if (queryToday) {
                repository.queryTransactionPage(requestParam)
            } else {
                repository.queryTransactionPageByDate(startTime, endTime, requestParam)
            }
            if (requestResult.isSuccess) {
                // The !! asserts that the merge result is not null; a null result throws inside
                // the coroutine.
                val nextModel =
                    lastModel.mergeQueryModels(requestResult.data?.queryModel)!!
                nextModel.also {
                    // The title from the result replaces the model's title only when it is not
                    // null.
                    it.title = requestResult.title ?: it.title
                }
                setModel(nextModel)
            } else {
                // With no data, load-more raises the no-more-data flag and keeps the rows already
                // shown; a first page shows an empty table.
                if (requestResult.code == ERROR.NO_MULLIST_DATA.code) {
                    if (requestParam.isLoadMore) {
                        _noMoreData.postValue(true)
                    } else {
                        setEmptyQueryModel()
                    }
                } else {
                    with(ResultParamExt) { requestResult.getMessageInfo() }?.let {
                        setMessage(it)
                    } ?: requestResult.message?.let {
                        if (it.isNotEmpty()) {
                            setMessage(
                                MessageInfo.build {
                                    content = it
                                }
                            )
                        }
                    }
                    // Any other error clears the table, including on load-more, where the rows
                    // already loaded are dropped.
                    setEmptyQueryModel()
                }
            }
        }
    }

    fun setEmptyQueryModel() {
        setModel(HXQueryModel.queryModelWithHeaders(getDefaultHeader()))
    }
}
