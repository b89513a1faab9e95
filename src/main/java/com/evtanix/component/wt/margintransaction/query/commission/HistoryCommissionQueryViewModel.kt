/*
 * Fetches historical order records for a chosen time range and publishes them to the query page's
 * model. loadDefaultData starts a first-page query through queryOrderInfoOnly. That method calls
 * the repository on the IO dispatcher, then back in viewModelScope either appends the rows (load
 * more) or replaces the model. On failure it shows an empty model and posts the repository's
 * message.
 */
package com.evtanix.component.wt.margintransaction.query.commission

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

@Suppress("KDocMissingDocumentation")
open class HistoryCommissionQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository,
) : HXBladeTimeQueryViewModel() {

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    override fun loadDefaultData(startTime: String, endTime: String) {
        // The first page starts at row 0 with 20 rows and no position marker. isLoadMore keeps its
        // default of false, so the result replaces whatever the model held before.
        queryOrderInfoOnly(startTime, endTime, 0, 20, null)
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
            // Only the repository call runs on IO. The model updates below run after withContext
            // returns, on viewModelScope's dispatcher.
            val assetInfo = withContext(Dispatchers.IO) {
                dataRepository.queryListByTime(
                    QueryListType.QueryType_HistoryOrder,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            }
            if (assetInfo.isSuccess) {
                if (isLoadMore){
                    appendModel(assetInfo.data)
                } else {
                    setModel(assetInfo.data)
                }
            } else {
                // The list is cleared on failure, so rows from an earlier range are not left on
                // screen next to the error message.
                setModel(HXQueryModel.emptyQueryModel())
                setMessage(MessageInfo.Builder().setContent("${assetInfo.message}").build())
            }
        }
    }
}
