/*
 * Runs a date-range query through the repository and publishes the result as a table model. A
 * fresh query first shows a headers-only table. On success the new page is merged onto the
 * previous model. On the no-data code it either flags that paging has ended or clears the table,
 * and on any other failure it posts an error message and clears the table. query drives all of
 * this, and setEmptyQueryModel builds the blank table from defaultHead.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.transaction.common.IRequestQuery
import com.evtanix.component.wt.transaction.common.ResultParamExt
import com.evtanix.component.wt.transaction.common.extension.ERROR
import com.evtanix.component.wt.transaction.common.extension.mergeQueryModels
import com.evtanix.component.wt.transaction.query.compat.HXCompatBaseTimeQueryViewModel
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper
import javax.inject.Inject

class DeliveryOrderQueryViewModel @Inject constructor(
    private val application: Application,
    private val queryRepository: TransactionQueryRepository
) : HXCompatBaseTimeQueryViewModel(), IRequestQuery {

    /**
     * Column names are read once, when the view model is built, and reused for every empty table.
     */
    private val defaultHead = QueryPageHelper.getColumnNames().asList()

    override fun isSupportPageLoad(): Boolean = QueryPageHelper.isPagingEnabled()


    override fun query(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        lastModel: HXQueryModel?,
        queryToday: Boolean
    ) {
        launchWithAutoCancel(queryUniqueKey) {
            // A fresh query blanks the table before the request so old rows don't stay on screen,
            // while a load-more keeps the rows already shown.
            if (!requestParam.isLoadMore) {
                setEmptyQueryModel()
            }
            val result =
                queryRepository.queryModelByDate(startTime, endTime, requestParam)
            if (result.isSuccess) {
                // The new page is merged onto lastModel, and modelId is then taken from the fresh
                // result rather than from the previous model.
                val ret = lastModel.mergeQueryModels(result.data)!!
                ret.modelId = result.data?.modelId
                setModel(ret)
            } else if (result.code == ERROR.NO_MULLIST_DATA.code) {
                if (requestParam.isLoadMore) {
                    _noMoreData.postValue(true)
                } else {
                    setEmptyQueryModel()
                }
            } else {
                // A MessageInfo built from the result by ResultParamExt is preferred; when that is
                // null, a message holding only result.message is posted instead.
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
