/*
 * Loads history trade records for a chosen time range from DataRepository and publishes them as
 * the page's query model. Each load runs the repository call on the IO dispatcher inside
 * viewModelScope. On success it either replaces or appends the model. On failure it clears the
 * list and posts a message.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 历史成交查询ViewModel
 *
 */
open class HistoryTransactionQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : HXBladeTimeQueryViewModel() {

    /**
     * The first page always starts at row 0, asks for 20 rows and has no position string, so it
     * replaces any earlier result.
     */
    override fun loadDefaultData(startTime: String, endTime: String) {
        queryTradeInfoOnly(
            startTime = startTime,
            endTime = endTime,
            startRow = 0,
            rowCount = 20,
            positionString = null,
            isLoadMore = false
        )
    }

    /**
     * This is left empty, so paging requests do nothing. The page also disables load-more.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    open fun queryTradeInfoOnly(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean = false,
    ) {
        viewModelScope.launch {
            // The blocking repository query runs off the main thread. The result is then handled
            // back in viewModelScope, which stops the work when the view model is cleared.
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryListByRange(
                    queryListType = QueryListType.QueryType_HistoryTrade,
                    startTime = startTime,
                    endTime = endTime,
                    startRow = startRow,
                    rowCount = rowCount,
                    positionString = positionString
                )
            }
            if (result.isSuccess) {
                // Appending keeps the rows already shown, and replacing discards them. Callers in
                // this class always pass false.
                if (isLoadMore) {
                    appendModel(result.data)
                } else {
                    setModel(result.data)
                }
            } else {
                // A failed query clears the list so rows from a previous range are not shown
                // beside the error message.
                setModel(HXQueryModel.emptyQueryModel())
                setMessage(
                    MessageInfo.Builder()
                        .setContent(result.message.toString())
                        .build()
                )
            }
        }
    }
}
