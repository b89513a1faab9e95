/*
 * Loads the filtered history-transaction table for the chosen date range and the stock list held
 * in stockCodeList, one page at a time. query runs the repository call in a coroutine keyed by
 * queryUniqueKey, turns success and error results into an HXQueryModel and publishes it with
 * setModel, merging it onto lastModel on load-more. The stock list is replaced through
 * updateStockCode and read by each later query. getQueryModelRowDate turns the rows currently
 * shown back into StockBean entries for the filter board, and setEmptyQueryModel shows only the
 * default headers.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.mergeQueryModels
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.transaction.common.IRequestQuery
import com.evtanix.component.wt.transaction.common.PageModelForQuery
import com.evtanix.component.wt.transaction.common.ResultParamExt
import com.evtanix.component.wt.transaction.common.extension.ERROR
import com.evtanix.component.wt.transaction.common.popupWindow.HistoryTransactionFilterBoard
import com.evtanix.component.wt.transaction.query.compat.HXCompatBaseTimeQueryViewModel
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionFilterBean
import com.evtanix.component.wt.transaction.query.datasource.bean.StockClassify
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 历史成交筛选查询
 */
class TransactionFilterQueryViewModel @Inject constructor(
    application: Application,
    val repository: TransactionQueryRepository
) : HXCompatBaseTimeQueryViewModel(), IRequestQuery {

    /**
     * Page size read from resources; buildQueryRequestParam uses it in place of the caller's
     * rowCount.
     */
    private val pageLoadDataCount =
        application.resources.getInteger(R.integer.hx_wt_transaction_query_history_filter_transaction_page_load_data_count)

    /**
     * 用于筛选查询的股票列表
     */
    private val mutableStockCodeList: MutableLiveData<List<HistoryTransactionFilterBoard.StockBean>> by lazy {
        // Starts as an empty list rather than null, so the first query passes an empty filter. It
        // is created during construction because stockCodeList below reads it.
        val data = MutableLiveData<List<HistoryTransactionFilterBoard.StockBean>>()
        data.value = emptyList()
        data
    }

    val stockCodeList: LiveData<List<HistoryTransactionFilterBoard.StockBean>> =
        mutableStockCodeList

    /**
     * Column headers used when the table must be shown with no rows.
     */
    val defaultHeader =
        application.resources.getStringArray(R.array.hx_wt_transaction_query_history_transaction_head).asList()

    override fun isSupportPageLoad(): Boolean = QueryPageHelper.isRefreshEnabled()

    override fun buildQueryRequestParam(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean
    ): QueryRequestParam {
        // The rowCount argument is replaced, so every page has pageLoadDataCount rows whatever the
        // caller asked for.
        return super.buildQueryRequestParam(startRow, rowCount, positionString, isLoadMore)
            .copy(rowCount = pageLoadDataCount)
    }

    override fun query(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        lastModel: HXQueryModel?,
        queryToday: Boolean
    ) {
        // Runs under queryUniqueKey so a newer query with the same key can cancel this one.
        launchWithAutoCancel(queryUniqueKey) {
            val requestResult =
                repository.queryHistoryTransactionFilter(
                    startTime,
                    endTime,
                    requestParam,
                    this@TransactionFilterQueryViewModel.stockCodeList.value
                )
            // All three branches take the model from requestResult.data when it is a
            // PageModelForQuery; a null or absent model passes null to setModel or
            // mergeQueryModels.
            val resultModel = if (requestResult.isSuccess) {
                val pageModelForQuery = requestResult.data as PageModelForQuery<*>?
                pageModelForQuery?.hxQueryModel
            } else {
                // NO_MULLIST_DATA means there are no further rows. Only a load-more request raises
                // the no-more-data flag; a first page just shows whatever model came back.
                if (requestResult.code == ERROR.NO_MULLIST_DATA.code) {
                    if (requestParam.isLoadMore) {
                        _noMoreData.postValue(true)
                    }
                    val pageModelForQuery = requestResult.data as PageModelForQuery<*>?
                    pageModelForQuery?.hxQueryModel
                } else {
                    // Uses the MessageInfo derived from the result when there is one; the elvis
                    // branch builds one from the raw message text instead.
                    with(ResultParamExt) { requestResult.getMessageInfo() }?.let {
                        setMessage(it)
                    } ?: setMessage(
                        MessageInfo.build {
                            content = requestResult.message
                        }
                    )
                    val pageModelForQuery = requestResult.data as PageModelForQuery<*>?
                    pageModelForQuery?.hxQueryModel
                }
            }
            // Load-more appends the new page to the rows already shown; otherwise the new page
            // replaces them.
            if (requestParam.isLoadMore && lastModel != null) {
                setModel(lastModel.mergeQueryModels(resultModel))
            } else {
                setModel(resultModel)
            }
        }
    }

    fun setEmptyQueryModel() {
        // Shows the table with only the default header row.
        setModel(HXQueryModel.queryModelWithHeaders(defaultHeader))
    }

    /**
     * Returns an empty list when no model is set. Rows whose rowData attribute is not an
     * AbsTransactionFilterBean are skipped, so the result can be shorter than the table.
     */
    @Suppress("UNCHECKED_CAST")
    fun getQueryModelRowDate(): ArrayList<HistoryTransactionFilterBoard.StockBean> {
        val rows = ArrayList<HistoryTransactionFilterBoard.StockBean>()
        queryModel.value?.rows?.forEach { row ->
            val data =
                row.attributes["rowData"] as? AbsTransactionFilterBean
            data?.run {
                rows.add(
                    HistoryTransactionFilterBoard.StockBean(
                        stockCode, stockName, filterLabel,
                        StockClassify.fromIndex(filterIndex)
                    )
                )
            }
        }
        return rows
    }

    /**
     * 更新用于筛选查询的股票列表
     */
    fun updateStockCode(stockBean: List<HistoryTransactionFilterBoard.StockBean>) {
        // Assigned with value, so it must be called on the main thread. The new list is used by
        // the next query, not the one already running.
        mutableStockCodeList.value = stockBean
    }
}
