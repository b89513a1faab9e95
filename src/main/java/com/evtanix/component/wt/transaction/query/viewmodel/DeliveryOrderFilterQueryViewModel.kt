/*
 * Runs paged delivery-order queries for one optional stock code over a date range, and shows the
 * results in a table with fixed headers from resources. Call updateStockCode() before query(),
 * because query() reads the stored code. Success merges the new page into lastModel. A no-data
 * code either ends paging or empties the table, and any other failure sets a message and empties
 * the table.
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
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 *  简介：交割单条件查询VM
 */
class DeliveryOrderFilterQueryViewModel @Inject constructor(
    private val application: Application, private val queryRepository: TransactionQueryRepository
) : HXCompatBaseTimeQueryViewModel(), IRequestQuery {

    /**
     * Loaded once from a string-array resource. It is used both as the merge headers and for the
     * empty model.
     */
    private val defaultHead = application.resources.getStringArray(
        R.array.hx_wt_transaction_query_filter_delivery_order_head
    ).toList()

    /**
     * Stays null until updateStockCode() is called, and null is passed as-is to the repository.
     */
    private var stockCode: String? = null
    fun updateStockCode(stockCode: String?) {
        this.stockCode = stockCode
    }

    override fun isSupportPageLoad(): Boolean {
        return QueryPageHelper.isPagingEnabled()
    }

    override fun query(
        startTime: String, endTime: String, requestParam: QueryRequestParam,
        lastModel: HXQueryModel?, queryToday: Boolean
    ) {
        launchWithAutoCancel(queryUniqueKey) {
            // Only a fresh query clears the table. Load-more keeps the rows that lastModel merges
            // into.
            if (!requestParam.isLoadMore) {
                setEmptyQueryModel()
            }
            val pageDataResult = queryRepository.queryStockModel(
                stockCode, startTime, endTime, requestParam
            )
            if (pageDataResult.isSuccess) {
                // Unlike the commission query, the merged model is given defaultHead as its
                // headers.
                val newModel = lastModel.mergeQueryModels(
                    pageDataResult.data,
                    defaultHead
                )!!
                newModel.modelId = pageDataResult.data?.modelId
                setModel(newModel)
            } else {
                // On a load-more request the no-data code posts noMoreData and leaves the rows in
                // place. On a first page it shows an empty table.
                if (pageDataResult.code == ERROR.NO_MULLIST_DATA.code) {
                    if (requestParam.isLoadMore) {
                        _noMoreData.postValue(true)
                    } else {
                        setEmptyQueryModel()
                    }
                } else {
                    // If ResultParamExt yields no MessageInfo, the raw message is always wrapped
                    // and set, even when it is null or empty.
                    with(ResultParamExt) { pageDataResult.getMessageInfo() }?.let {
                        setMessage(it)
                    } ?: setMessage(MessageInfo.Builder().apply { setContent(pageDataResult.message) }.build())
                    setEmptyQueryModel()
                }
            }
        }
    }

    /**
     * Always uses defaultHead unchanged, because this class has no header conversion step.
     */
    fun setEmptyQueryModel() {
        setModel(HXQueryModel.queryModelWithHeaders(defaultHead))
    }
}
