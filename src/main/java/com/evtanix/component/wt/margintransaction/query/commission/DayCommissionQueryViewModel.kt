/*
 * Loads today's orders for the commission query. Each request calls dataRepository.queryListByTime
 * with QueryType_TodayOrder on the IO dispatcher inside viewModelScope, then either appends the
 * result to the model, replaces the model with it, or posts the failure message.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class DayCommissionQueryViewModel @Inject constructor(private val dataRepository: DataRepository) :
    HXBladeQueryViewModel() {
    override fun loadDefaultData() {
        // The first page asks with start and end time "0", startRow 0, rowCount 20 and no position
        // string. Since isLoadMore defaults to false, the result replaces the current model.
        queryOrderInfoOnly("0", "0", 0, 20, null)
    }

    open fun queryOrderInfoOnly(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean = false
    ) {
        viewModelScope.launch {
            val result =
                withContext(Dispatchers.IO) {
                    dataRepository.queryListByTime(
                        QueryListType.QueryType_TodayOrder, startTime, endTime, startRow, rowCount, positionString)
                }
            // isLoadMore picks appendModel for a further page and plain assignment of model for a
            // fresh load.
            if (result.isSuccess) {
                if (isLoadMore) {
                    appendModel(result.data)
                } else {
                    model = result.data
                }
            } else {
                setMessage(MessageInfo.build {
                    content = result.message.toString()
                })
            }
        }
    }

    /**
     * Left empty, so a load-more request does nothing, and the page turns load-more off to match.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }
}
