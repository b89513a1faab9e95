/*
 * Feeds a paged query list from the repository's queryPositionPage call. The default load asks for
 * 20 rows starting at row 0 and replaces the list. Further pages are requested only in RPC mode,
 * and their rows are appended. Each request runs the repository call on the IO dispatcher inside
 * viewModelScope. It then either hands a successful payload to the base query view model or posts
 * an error message.
 */
package com.evtanix.component.wt.afterhours.query

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.repository.QueryRepository
import com.evtanix.component.wt.afterhours.data.source.extension.createErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * @Description 当日委托查询 ViewModel
 */
class DayCommissionQueryViewModel @Inject constructor(
    private val repository: QueryRepository,
    private val application: Application
) : HXBladeQueryViewModel() {

    override fun loadDefaultData() {
        requestTodayOrder(0, 20)
    }

    override fun loadMoreData(model: HXQueryModel?, startRow: Int, pageSize: Int, position: String?) {
        // Outside RPC mode nothing is requested, so the list stays at its first page.
        if (repository.isRpcMode()) {
            requestTodayOrder(startRow, pageSize, position, true)
        }
    }

    private fun requestTodayOrder(
        startRow: Int,
        pageSize: Int,
        position: String? = null,
        isAppend: Boolean = false
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.queryPositionPage(getContext(), startRow, pageSize, position ?: "")
            }
            // The type check smart-casts result so that payload can be read. Any other outcome is
            // reported through setMessage.
            if (result.isSuccess && result is AfterHourResult.Success) {
                if (isAppend) {
                    appendModel(result.payload)
                } else {
                    setModel(result.payload)
                }
            } else {
                setMessage(MessageInfo.createErrorMessage(result))
            }
        }
    }

    fun getContext(): Application {
        return application
    }
}
