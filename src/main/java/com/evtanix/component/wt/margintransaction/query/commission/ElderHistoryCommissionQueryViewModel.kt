/*
 * Loads one page of history order records for a start/end time window from DataRepository, using
 * queryListByTime with QueryListType.QueryType_HistoryOrder. The repository call runs on
 * Dispatchers.IO inside viewModelScope, so clearing the view model cancels it. Back in the
 * launching scope, the returned headers are reworded, then the data goes to the inherited model
 * setters, or the error text is shown as a message.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ElderHistoryCommissionQueryViewModel  @Inject constructor(
    private val dataRepository: DataRepository
): HistoryCommissionQueryViewModel(dataRepository) {

    /**
     * startRow and rowCount pass through unchanged to select the page; isLoadMore only picks
     * whether the page is appended or replaces the current model.
     */
    override fun queryOrderInfoOnly(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean,
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryListByTime(
                    QueryListType.QueryType_HistoryOrder,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            }
            // Header texts are shown with each "/" part on its own line
            result.data?.let {
                it.headers = it.headers?.map { item ->
                    item.replace("/", "\n")
                }
            }
            if (result.isSuccess) {
                if (isLoadMore) {
                    appendModel(result.data)

                } else {
                    setModel(result.data)
                }
            } else {
                // If result.message is null, toString() yields the text "null" as the content.
                setMessage(MessageInfo.Builder().apply {
                    setContent(result.message.toString())
                }.build())
            }
        }
    }

}
