/*
 * Loads fund flow records for a date range from DataRepository and publishes them to the query
 * page. The base time-query view model calls loadDefaultData with start and end times. That call
 * fetches the first 20 rows with no position marker. loadMoreData does nothing, which matches the
 * page switching paging off. Results go back through setModel, and failures go back through
 * setMessage.
 */
package com.evtanix.component.wt.margintransaction.query.flow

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

class FundFlowQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : HXBladeTimeQueryViewModel() {

    override fun loadDefaultData(startTime: String, endTime: String) {
        queryFundFlow(startTime, endTime, 0, 20, null)
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Infinite scroll disabled
    }

    private fun queryFundFlow(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean = false
    ) {
        // Replaces any previous rows with an empty model before the request starts, so the old
        // list is not shown while the new one loads.
        setModel(HXQueryModel.emptyQueryModel())
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, and its result is handled back in the
            // coroutine launched on viewModelScope.
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryListByDate(
                    QueryListType.QueryType_FundFlow,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            }
            if (result.isSuccess) {
                if (isLoadMore) {
                    appendModel(result.data)
                } else {
                    setModel(result.data)
                }
            } else {
                // On failure the list stays empty from the reset above, and the repository message
                // is shown instead.
                setMessage(
                    MessageInfo.Builder()
                        .setContent(result.message.toString())
                        .build()
                )
            }
        }
    }
}
