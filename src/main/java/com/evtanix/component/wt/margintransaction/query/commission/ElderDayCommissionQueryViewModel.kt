/*
 * Loads today's order rows from the data repository off the main thread, turns every "/" in the
 * headers into a line break, then appends the rows to the inherited list state, replaces it, or
 * posts the message when the request fails.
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

class ElderDayCommissionQueryViewModel @Inject constructor(private val dataRepository: DataRepository) :
    DayCommissionQueryViewModel(dataRepository) {
    //请求当日委托数据
    override fun queryOrderInfoOnly(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean
    ) {
        // The launch returns at once, and results arrive later through the inherited setters; the
        // job belongs to viewModelScope.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryListByTime(
                    QueryListType.QueryType_TodayOrder,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            }

            //表头中的"/"换成换行，标题分两行显示
            result.data?.let { model ->
                model.headers = model.headers?.map {
                    // Every slash is replaced, so a header "a/b/c" shows as three lines, and a
                    // null header list stays null.
                    it.replace("/", "\n")
                }
            }

            // The header rewrite runs before this check, so it changes any returned data even when
            // the request fails.
            if (result.isSuccess) {
                if (isLoadMore) {
                    //加载更多
                    appendModel(result.data)
                } else {
                    //刷新
                    setModel(result.data)
                }
            } else {
                setMessage(
                    MessageInfo.Builder().setContent(result.message.toString()).build()
                )
            }

        }
    }
}
