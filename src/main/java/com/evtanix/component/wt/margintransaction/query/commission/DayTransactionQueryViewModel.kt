/*
 * Fetches today's trades for the query page through DataRepository.queryListByRange with
 * QueryType_TodayTrade. The repository call runs on Dispatchers.IO inside viewModelScope. Its
 * Result then either replaces the list, is appended to it, or on failure becomes a message through
 * setMessage. loadDefaultData starts the only request path used here, and loadMoreData does
 * nothing.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 当日成交委托查询viewModel
 */
open class DayTransactionQueryViewModel @Inject constructor(
    val dataRepository: DataRepository
) : HXBladeQueryViewModel() {

    /**
     * 仅获取成交信息
     */
    open fun queryTradeInfoOnly(startTime: String, endTime: String, startRow: Int, rowCount: Int, positionString: String?, isLoadMore: Boolean = false) {
        viewModelScope.launch {
            // The blocking repository call runs on the IO pool; withContext suspends and returns
            // its result to the viewModelScope dispatcher before the model is updated.
            val result: Result<HXQueryModel> = withContext(Dispatchers.IO) {
                dataRepository.queryListByRange(
                    QueryListType.QueryType_TodayTrade,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            }

            if (result.isSuccess) {
                val queryModel = result.data
                // isLoadMore defaults to false, so loadDefaultData replaces the list rather than
                // appending to it.
                if (isLoadMore) {
                    appendModel(queryModel)
                } else {
                    setModel(queryModel)
                }
            } else {
                setMessage(
                    MessageInfo.Builder()
                        .setContent(result.message.toString())
                        .build()
                )
            }
        }
    }

    override fun loadDefaultData() {
        // 默认从第 0 行查询 20 条
        queryTradeInfoOnly("0", "0", 0, 20, null)
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        // 当日成交委托查询不支持加载更多
    }
}
