/*
 * Fetches pages of history commission records for a time range and feeds them into the base query
 * view model. Both loadDefaultData and loadMoreData go through requestHistoryOrder, which calls
 * queryTimeRangeWithPosition on the IO dispatcher. A first load replaces the model with the result
 * and a load-more appends to it. Any failure only sets an error message.
 */
package com.evtanix.component.wt.afterhours.query

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.repository.QueryRepository
import com.evtanix.component.wt.afterhours.data.source.extension.createErrorMessage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryCommissionQueryViewModel @Inject constructor(
    private val repository: QueryRepository,
    private val application: Application
) : HXBladeTimeQueryViewModel() {

    val context: Application
        get() = application

    /**
     * Null times become empty strings, so loadDefaultData(null, null) asks for rows 0 to 19 with
     * both times "".
     */
    override fun loadDefaultData(startTime: String?, endTime: String?) {
        requestHistoryOrder(
            startRow = 0,
            rowCount = 20,
            startTime = startTime ?: "",
            endTime = endTime ?: "",
        )
    }

    private fun requestHistoryOrder(
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String? = null,
        isLoadMore: Boolean = false
    ) {
        // The job belongs to viewModelScope, so it is cancelled when the view model is cleared.
        // Only the repository call runs on IO, and the result is applied after withContext
        // returns.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.queryTimeRangeWithPosition(
                    context = context,
                    startRow = startRow,
                    rowCount = rowCount,
                    startTime = startTime,
                    endTime = endTime,
                    positionString = positionString ?: ""
                )
            }.let { result ->
                if (result.isSuccess && result is AfterHourResult.Success) {
                    // isLoadMore chooses whether the page is added after the rows already shown or
                    // replaces them.
                    if (isLoadMore) {
                        appendModel(result.payload)
                    } else {
                        setModel(result.payload)
                    }
                } else {
                    // On failure the current model stays unchanged for both first loads and
                    // load-more, so earlier rows remain shown next to the message.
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

        // Outside RPC mode the request is dropped, so only the first 20 rows are ever fetched.
        if (repository.isRpcMode()) {
            requestHistoryOrder(startRow, rowCount, startTime ?: "", endTime ?: "", positionString, true)
        }
    }

}
