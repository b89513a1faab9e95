/*
 * Loads positions from QueryRepository on the IO dispatcher and passes the outcome to the base
 * query view model: a converted model on success, or a message on failure. One overload queries
 * between a start and end time, the other runs the unbounded query, and both handle the result in
 * the same way.
 */
package com.evtanix.component.wt.bseipo.page.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bseipo.data.repository.QueryRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InquiryOrderQueryViewModel @Inject constructor(
    val repository: QueryRepository
) : HXBladeTimeQueryViewModel() {
    override fun loadDefaultData(startTime: String?, endTime: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryPositions(startTime, endTime)
            if (result.isSuccess) {
                // A successful result with null data sets nothing, so the current model stays and
                // no message is shown.
                result.data?.let {
                    setModel(it.toQueryModel())
                }
            } else {
                // On failure the repository's message text becomes the message content.
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ) {
    }

    //不带查询条件和上下拉刷新功能
    override fun loadDefaultData() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryPositionsUnbounded()
            if (result.isSuccess) {
                result.data?.let {
                    setModel(it.toQueryModel())
                }
            } else {
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    /**
     * Only forwards the flag to the repository; this view model keeps no copy of it.
     */
    fun setXYType(isXY: Boolean) {
        repository.setXY(isXY)
    }
}
