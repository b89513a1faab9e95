/*
 * Runs commission queries for the time-range query page. Both default and load-more requests go
 * through query(), which launches the repository call on the injected dispatcher. The page model
 * or an error message is then published on the main thread. requestType must be set before a query
 * for margin mode to apply.
 */
package com.evtanix.component.wt.blocktrade.query

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommissionQueryViewModel @Inject constructor(
    private val commissionQueryRepository: CommissionQueryRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : HXBladeTimeQueryViewModel() {

    companion object {
        const val DEFAULT_START_ROW = 0
        const val DEFAULT_ROW_COUNT = 20
    }

    /**
     * Holds the most recently launched query. query() cancels it before starting another, so a new
     * request supersedes an unfinished one.
     */
    private var queryJob: Job? = null

    /**
     * lastModel and positionString are not used; paging relies only on startRow and rowCount.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        query(startTime, endTime, startRow, rowCount)
    }

    override fun loadDefaultData(startTime: String, endTime: String) {
        // The first page asks for rows from index 0 with a count of 20.
        query(startTime, endTime, DEFAULT_START_ROW, DEFAULT_ROW_COUNT)
    }

    /**
     * With the default "pt", queries pass isRzrq=false. Only an exact match with "xy" turns margin
     * mode on.
     */
    internal var requestType: String = "pt"

    fun setRequestType(requestType: String) {
        this.requestType = requestType
    }

    private fun query(startTime: String, endTime: String, startRow: Int, rowCount: Int) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch(ioDispatcher) {
            // requests of type "xy" are queried as margin trading
            val result = commissionQueryRepository.queryCommissions(startRow, rowCount, startTime, endTime, TextUtils.equals(requestType, "xy"))
            // The repository call finishes on ioDispatcher, but the model and message are updated
            // on the main thread.
            runOnMainThread {
                if (result.isSuccess) {
                    setModel(result.data?.toQueryModel())
                } else {
                    // On failure the list model is cleared before the result's message is shown,
                    // so old rows do not stay on screen next to the error.
                    setModel(null)
                    val builder = MessageInfo.Builder()
                    builder.setContent(result.message)
                    setMessage(builder.build())
                }
            }
        }
    }
}
