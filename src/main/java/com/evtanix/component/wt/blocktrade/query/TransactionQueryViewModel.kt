/*
 * Loads one page of transactions for a time range and publishes the result to the query page. The
 * repository call runs on the injected dispatcher, and the result is handled inside
 * runOnMainThread. The default load asks for the first 20 rows, and load-more passes the caller's
 * row offset and count. Only the most recent query can publish, because each new call cancels the
 * job before it.
 */
package com.evtanix.component.wt.blocktrade.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class TransactionQueryViewModel @Inject internal constructor(
    private val transactionQueryRepository: TransactionQueryRepository,
    private val ioDispatcher: CoroutineDispatcher
) : HXBladeTimeQueryViewModel() {

    private var queryJob: Job? = null
    /**
     * Only the exact value "xy" changes the request: it sends true to the repository, and "pt" or
     * any other value sends false.
     */
    internal var requestType = "pt"

    override fun loadDefaultData(startTime: String, endTime: String) {
        // The first page is rows 0 to 19: start row 0 with a count of 20.
        query(startTime, endTime, 0, 20)
    }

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

    fun query(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int
    ) {
        // Cancelling the earlier job stops a slower, older response from replacing the model of a
        // newer query.
        queryJob?.cancel()
        queryJob = viewModelScope.launch(ioDispatcher) {
            val result = transactionQueryRepository.queryTransactions(
                startTime,
                endTime,
                startRow,
                rowCount,
                requestType == "xy"
            )
            runOnMainThread {
                if (result.isSuccess) {
                    // On success, a null data payload still reaches setModel as null.
                    setModel(result.data?.toQueryModel())
                } else {
                    // On failure, the model is set to null first, then the repository's message is
                    // posted.
                    setModel(null)
                    setMessage(MessageInfo.Builder().setContent(result.message).build())
                }
            }
        }
    }

    fun setRequestType(requestType: String) {
        this.requestType = requestType
    }
}
