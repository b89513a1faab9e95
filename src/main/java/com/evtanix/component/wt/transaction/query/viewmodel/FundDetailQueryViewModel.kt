/*
 * Fetches fund detail rows for a time range through the repository and publishes them as a table
 * model. A fresh query starts from a headers-only table. On success each page is merged onto the
 * previous model. The no-data code either flags that paging has ended or clears the table, and any
 * other failure posts an error message and resets to headers only. defaultHead comes from
 * QueryPageHelper's header names and is used both for blank tables and for merging.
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
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper
import javax.inject.Inject

class FundDetailQueryViewModel @Inject constructor(
    private val application: Application,
    private val queryRepository: TransactionQueryRepository
) : HXCompatBaseTimeQueryViewModel() {

    /**
     * Header names are read once at construction, so later calls in this instance all use the same
     * header list.
     */
    private val defaultHead = QueryPageHelper.getHeaderNames().asList()

    override fun isSupportPageLoad(): Boolean = QueryPageHelper.isDetailEnabled()

    override fun query(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        lastModel: HXQueryModel?,
        queryToday: Boolean
    ) {
        launchWithAutoCancel(queryUniqueKey) {
            // Only a fresh query blanks the table ahead of the request; a load-more leaves the
            // rows already shown.
            if (!requestParam.isLoadMore) {
                setEmptyQueryModel()
            }
            val result = queryRepository.queryModelByRange(startTime, endTime,requestParam)
            if (result.isSuccess) {
                // defaultHead is also handed to the merge, and modelId is then copied from the new
                // result rather than from lastModel.
                val ret = lastModel.mergeQueryModels(result.data, defaultHead)!!
                ret.modelId = result.data?.modelId
                setModel(ret)
            } else if (result.code == ERROR.NO_MULLIST_DATA.code) {
                if (requestParam.isLoadMore) {
                    _noMoreData.postValue(true)
                } else {
                    setEmptyQueryModel()
                }
            } else {
                // The structured message from ResultParamExt is used if there is one; otherwise
                // only result.message is wrapped and posted.
                with(ResultParamExt) { result.getMessageInfo() }?.apply {
                    setMessage(this)
                } ?: apply {
                    setMessage(MessageInfo.Builder().setContent(result.message).build())
                }
                setEmptyQueryModel()
            }
        }
    }

    fun setEmptyQueryModel() {
        val emptyModel = HXQueryModel.queryModelWithHeaders(defaultHead)
        setModel(emptyModel)
    }
}
