/*
 * Loads history records for a start and end time from the repository and publishes them as the
 * query model, or as an error message when the call fails. A default load first resets the model
 * to empty and then asks for the first 20 rows. Each query runs the repository call on the IO
 * dispatcher inside viewModelScope. When the result comes back, a load-more request appends the
 * page to the current model, and any other request replaces the model.
 */
package com.evtanix.component.wt.margintransaction.hyzq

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

class HyzqOrderQueryViewModel @Inject constructor(val dataRepository: DataRepository) :
    HXBladeTimeQueryViewModel() {
    override fun loadDefaultData(startTime: String, endTime: String) {
        // The reset drops rows from an earlier range before the new first page arrives.
        model = HXQueryModel.emptyQueryModel()
        // This is the first page: start at row 0, fetch 20 rows, and pass no position string.
        query(startTime, endTime, 0, 20, null)
    }

    fun query(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean = false
    ) {
        viewModelScope.launch {
            // Only the repository call leaves the scope's dispatcher, so model and message are
            // assigned back in viewModelScope.
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryList(
                    QueryListType.QueryType_Hyzq_History_Query,
                    startTime, endTime, startRow, rowCount, positionString
                )
            }
            if (result.isSuccess) {
                if (isLoadMore) {
                    appendModel(result.data)
                } else {
                    model = result.data
                }
            } else {
                // On failure the model is left untouched, and the result's message text becomes
                // the message content.
                message = MessageInfo.Builder().apply {
                    content = result.message.toString()
                }.build()
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

}
