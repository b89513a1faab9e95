/*
 * Runs paged commission (委托) queries for a table screen and turns each result into the model it
 * shows. query() chooses between a today request and a date-range request. On success it merges
 * the new page into lastModel. On failure it either flags that no more data exists or shows an
 * error message, and then falls back to a header-only model. Subclasses supply getDefaultHeader()
 * and may override convertTableHeadName(), which formats both the merged headers and the
 * empty-model headers.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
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
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper

/**
 *  简介：定义委托查询通用VM
 */
abstract class CommissionQueryViewModel(
    val application: Application, val repository: TransactionQueryRepository
) : HXCompatBaseTimeQueryViewModel(), IRequestQuery {

    override fun isSupportPageLoad(): Boolean {
        return QueryPageHelper.isExportEnabled()
    }

    override fun query(
        startTime: String, endTime: String, requestParam: QueryRequestParam,
        lastModel: HXQueryModel?, queryToday: Boolean
    ) {
        launchWithAutoCancel(queryUniqueKey) {
            // A fresh query starts from a header-only model. A load-more request keeps the rows
            // already shown, which lastModel is merged with.
            if (!requestParam.isLoadMore) {
                setEmptyQueryModel()
            }

            // When queryToday is true, startTime and endTime are ignored.
            val pageDataResult: Result<PageModel<*>> = if (queryToday) {
                repository.queryCommissionPage(requestParam)
            } else {
                repository.queryCommissionPageByDate(startTime, endTime, requestParam)
            }

            if (pageDataResult.isSuccess) {
                // Earlier pages come from lastModel, while modelId comes only from the newest
                // page.
                val newModel = lastModel.mergeQueryModels(
                    pageDataResult.data?.queryModel
                )!!
                newModel.headers = newModel.headers?.let { convertTableHeadName(it) }
                newModel.modelId = pageDataResult.data?.queryModel?.modelId
                setModel(newModel)
            } else {
                // The no-data code on a load-more request means paging is finished: noMoreData is
                // posted and the current model stays. On a first page the table is left empty.
                if (pageDataResult.code == ERROR.NO_MULLIST_DATA.code) {
                    if (requestParam.isLoadMore) {
                        _noMoreData.postValue(true)
                    } else {
                        setEmptyQueryModel()
                    }
                } else {
                    // A MessageInfo from ResultParamExt wins. Otherwise a non-empty raw message is
                    // wrapped in a MessageInfo. Otherwise no message is set, but the table is
                    // still emptied.
                    with(ResultParamExt) { pageDataResult.getMessageInfo() }?.let {
                        setMessage(it)
                    } ?: pageDataResult.message?.takeIf { it.isNotEmpty() }?.let {
                        setMessage(MessageInfo.Builder().apply { setContent(pageDataResult.message) }.build())
                    }
                    setEmptyQueryModel()
                }
            }
        }
    }

    /**
     * The default headers pass through convertTableHeadName, so an empty table uses the same
     * header formatting as a filled one.
     */
    fun setEmptyQueryModel() {
        setModel(
            HXQueryModel.queryModelWithHeaders(convertTableHeadName(getDefaultHeader()))
        )
    }

    /**
     * Returns the headers unchanged here, and subclasses override it.
     */
    open fun convertTableHeadName(headNames: List<String>): List<String> {
        return headNames
    }

    abstract fun getDefaultHeader(): List<String>
}
