/*
 * Loads delivery orders for a time range from DataRepository and publishes the result as the
 * page's query model. loadDefaultData asks for the first page. queryDeliveryOrder clears the model
 * and runs the repository call on the IO dispatcher inside viewModelScope. On success it replaces
 * or appends the model, and on failure it sets a message instead.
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

open class DeliveryOrderQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository,
) : HXBladeTimeQueryViewModel() {

    override fun loadDefaultData(startTime: String, endTime: String) {
        // Trace of the default call: startRow 0, rowCount 20, no positionString, no symbol and
        // isLoadMore false, so the result replaces the model.
        queryDeliveryOrder(startTime, endTime, 0, 20, null)
    }

    open fun queryDeliveryOrder(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean = false,
        symbol: String? = null
    ) {
        // Resets to an empty model before the request starts, so the previous result is dropped
        // while the call is pending.
        model = HXQueryModel.emptyQueryModel()
        viewModelScope.launch {
            // Only the repository call runs on Dispatchers.IO. The code after it resumes on
            // viewModelScope's dispatcher to assign model or message.
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryDeliveryOrder(
                    QueryListType.QueryType_DeliveryOrder,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString,
                    symbol
                )
            }
            if (result.isSuccess) {
                // data may be null, and then value?.queryModel passes null to appendModel or to
                // model.
                val value = result.data
                if (isLoadMore) {
                    appendModel(value?.queryModel)
                } else {
                    model = value?.queryModel
                }
            } else {
                // On failure model keeps the empty model set above.
                message = MessageInfo.Builder().setContent(result.message.toString()).build()
            }

        }
    }

    /**
     * Has no body, so a load-more request through this override fetches nothing.
     */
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
