/*
 * Loads allotment records for a date range and publishes them to the page as a query model. A
 * fresh query clears the table to headers only before the request is sent. Success merges the new
 * page into lastModel. The "no list data" code either marks the end of paging or leaves an empty
 * table. Any other failure shows a message and clears the table.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.transaction.common.ResultParamExt
import com.evtanix.component.wt.transaction.common.extension.ERROR
import com.evtanix.component.wt.transaction.common.extension.mergeQueryModels
import com.evtanix.component.wt.transaction.query.compat.HXCompatBaseTimeQueryViewModel
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 配号查询viewmodel
 */
class AllotmentQueryViewModel @Inject constructor(
        private val application: Application,
        val queryRepository: TransactionQueryRepository
) : HXCompatBaseTimeQueryViewModel()  {
    /**
     * These header names are used both when a successful result has no model and for every empty
     * model, so the table's columns stay visible.
     */
    private val defaultHeadName: List<String> =
            application.resources.getStringArray(R.array.hx_wt_transaction_query_allotment_query_head)
                    .asList();

    override fun query(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        lastModel: HXQueryModel?,
        queryToday: Boolean
    ) {
        launchWithAutoCancel(queryUniqueKey) {
            // Only a first-page query clears the table; a load-more keeps the rows already shown
            // while the next page loads.
            if(!requestParam.isLoadMore)
                setEmptyQueryModel()
            val result = queryRepository.queryPagedObjectsByDate(startTime, endTime, requestParam)
            if (result.isSuccess) {
                // A success with null data still becomes a header-only model instead of being
                // treated as an error.
                val model :HXQueryModel = result.data?.hxQueryModel ?: HXQueryModel.queryModelWithHeaders(defaultHeadName);
                // The receiver may be null on a first-page query, because lastModel is nullable.
                setModel(lastModel.mergeQueryModels(model))
            } else if (result.code == ERROR.NO_MULLIST_DATA.code) {
                // When a load-more comes back with no more data, the model is left as it is and
                // only _noMoreData is posted.
                if (requestParam.isLoadMore) {
                    _noMoreData.postValue(true)
                } else {
                    setEmptyQueryModel()
                }
            } else {
                // The structured message is preferred and the raw result message is the fallback.
                // In both cases the model is then reset, so a failed load-more also removes the
                // rows already shown.
                val message = with(ResultParamExt) { result.getMessageInfo() }
                if (message != null) {
                    setMessage(message)
                } else {
                    setMessage(MessageInfo.build { content = result.message })
                }
                setEmptyQueryModel()
            }
        }
    }

    fun setEmptyQueryModel() {
        setModel(HXQueryModel.queryModelWithHeaders(defaultHeadName))
    }
}
