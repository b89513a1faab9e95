/*
 * Loads deal records through QueryRepository on the IO dispatcher and hands them to the base
 * time-query view model, either for a start/end time range or with no bounds. A successful load
 * with data is converted with toQueryModel and passed to setModel. A failed load sends
 * result.message through setMessage. There is no paging, so loadMoreData does nothing.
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

class InquiryQueryViewModel @Inject constructor(
    val repository: QueryRepository
) : HXBladeTimeQueryViewModel() {

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryDeals(startTime, endTime)
            // A successful result whose data is null calls neither setModel nor setMessage, so
            // nothing is published for that load.
            if (result.isSuccess) {
                result.data?.let {
                    setModel(it.toQueryModel())
                }
            } else {
                setMessage(MessageInfo.build {
                    content = result.message
                })
            }
        }
    }

    /**
     * This view model keeps no copy of the flag; the flag is only passed on to the repository.
     */
    fun setXYType(isXY: Boolean) {
        repository.setXY(isXY)
    }

    override fun loadDefaultData() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryDealsUnbounded()
            if (result.isSuccess) {
                result.data?.let {
                    setModel(it.toQueryModel())
                }
            } else {
                setMessage(MessageInfo.build {
                    content = result.message
                })
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Not paged; nothing more to load.
    }

}
