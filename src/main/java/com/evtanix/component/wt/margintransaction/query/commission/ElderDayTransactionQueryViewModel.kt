/*
 * Loads today's trade rows by range from the data repository on the IO dispatcher, turns each "/"
 * in the headers into a line break, then appends, replaces or reports an error according to the
 * result and the load-more flag.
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

/**
 * This constructor parameter only reaches the parent, so the dataRepository used in
 * queryTradeInfoOnly resolves to an inherited member, not to this parameter.
 */
class ElderDayTransactionQueryViewModel @Inject constructor(dataRepository: DataRepository) :
    DayTransactionQueryViewModel(dataRepository) {
    override fun queryTradeInfoOnly(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryListByRange(
                    QueryListType.QueryType_TodayTrade,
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
                    it.replace("/", "\n")
                }
            }

            if (result.isSuccess) {
                // True adds this page after the rows already shown, and false drops them and shows
                // this page alone.
                if (isLoadMore) {
                    //加载更多
                    appendModel(result.data)
                } else {
                    //刷新
                    setModel(result.data)
                }
            } else {
                // On failure the shown list is kept as it was, and only the message is posted.
                setMessage(
                    MessageInfo.Builder().setContent(result.message.toString()).build()
                )
            }

        }
    }
}
