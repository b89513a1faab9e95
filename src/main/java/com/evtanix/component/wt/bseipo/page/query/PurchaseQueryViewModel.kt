/*
 * Loads query rows from QueryRepository on IO coroutines in viewModelScope. It hands data to the
 * base class through setModel, or posts the result's message through setMessage on failure. The
 * no-argument load asks for data with no date range. The two-argument load passes the chosen
 * range. setXYType only changes repository state, so it must run before a load to affect it.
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

class PurchaseQueryViewModel @Inject constructor(
    val repository: QueryRepository,
) : HXBladeTimeQueryViewModel() {

    /**
     * The RZRQ pages call this before super.onCreate, so the flag is set before the base page's
     * setup runs.
     */
    fun setXYType(isXY: Boolean) {
        repository.setXY(isXY)
    }

    override fun loadDefaultData() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryFundsUnbounded()

            if (result.isSuccess) {
                // A successful result with null data leaves the current model as it is and posts
                // no message.
                result.data?.let {
                    setModel(it)
                }
            } else {
                setMessage(
                    MessageInfo.Builder()
                        .setContent(result.message)
                        .build(),
                )
            }
        }
    }

    /**
     * Left empty, which matches the page turning off load-more.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ) {
    }

    /**
     * Same success and failure handling as the unbounded load. Only the repository call differs.
     */
    override fun loadDefaultData(startTime: String?, endTime: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryFunds(startTime, endTime)
            if (result.isSuccess) {
                result.data?.let {
                    setModel(it)
                }
            } else {
                setMessage(
                    MessageInfo.Builder()
                        .setContent(result.message)
                        .build(),
                )
            }
        }
    }
}
