/*
 * Fetches pages of history transaction records for a time range and feeds them into the base query
 * view model. Both entry points go through requestHistoryTrade, which calls queryTimeRange on the
 * IO dispatcher. A first load replaces the model and a load-more appends to it. Unlike a failed
 * load-more, a failed first load also resets the list to an empty model before showing the error
 * message.
 */
package com.evtanix.component.wt.afterhours.query

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.repository.QueryRepository
import com.evtanix.component.wt.afterhours.data.source.extension.createErrorMessage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryTransactionQueryViewModel @Inject constructor(
    private val repository: QueryRepository,
    private val application: Application
) : HXBladeTimeQueryViewModel() {

    val context: Application
        get() = application

    /**
     * Null times become empty strings, so the first page is always rows 0 to 19 of whatever range
     * the repository resolves for "".
     */
    override fun loadDefaultData(startTime: String?, endTime: String?) {
        requestHistoryTrade(
            startRow = 0,
            rowCount = 20,
            startTime = startTime ?: "",
            endTime = endTime ?: "",
        )
    }

    private fun requestHistoryTrade(
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String? = null,
        isLoadMore: Boolean = false
    ) {
        // The job is cancelled with the view model. The result is handled after withContext
        // returns from the IO dispatcher.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.queryTimeRange(
                    context = context,
                    startRow = startRow,
                    rowCount = rowCount,
                    startTime = startTime,
                    endTime = endTime,
                    positionString = positionString ?: ""
                )
            }.let { result ->
                if (result.isSuccess && result is AfterHourResult.Success) {
                    // Load-more results are appended to the loaded rows; first-load results
                    // replace the whole model.
                    if (isLoadMore) {
                        appendModel(result.payload)
                    } else {
                        setModel(result.payload)
                    }
                } else {
                    // A failed first load swaps in an empty model, so rows from a previous range
                    // are not left showing. A failed load-more keeps the rows already loaded.
                    if (!isLoadMore) {
                        setModel(HXQueryModel.emptyQueryModel())
                    }
                    setMessage(MessageInfo.createErrorMessage(result))
                }
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {

        // Paging beyond the first page only happens in RPC mode; otherwise this call does nothing.
        if (repository.isRpcMode()) {
            requestHistoryTrade(startRow, rowCount, startTime ?: "", endTime ?: "", positionString, true)
        }
    }

}
