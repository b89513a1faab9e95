/*
 * Loads one page of history trade records for a start/end time window from DataRepository, using
 * queryListByRange with QueryListType.QueryType_HistoryTrade rather than the time-based query. The
 * fetch runs on Dispatchers.IO within viewModelScope and is cancelled with the view model.
 * Afterwards the headers are reworded, and the page is either merged into or swapped for the
 * current model, or a failure message is published.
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

class ElderHistoryTransactionQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : HistoryTransactionQueryViewModel(dataRepository) {

    /**
     * positionString is forwarded as is and may be null; paging is driven by startRow and
     * rowCount.
     */
    override fun queryTradeInfoOnly(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean,
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryListByRange(
                    QueryListType.QueryType_HistoryTrade,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            }
            // Header texts are shown with each "/" part on its own line
            result.data?.let {
                it.headers = it.headers?.map { item->
                    item.replace("/","\n")
                }
            }
            if (result.isSuccess) {
                if (isLoadMore) {
                    appendModel(result.data)
                } else {
                    setModel(result.data)
                }
            } else {
                // A null result.message becomes the literal text "null" through toString().
                setMessage(MessageInfo.Builder().apply {
                    setContent(result.message.toString())
                }.build())
            }
        }
    }

}
