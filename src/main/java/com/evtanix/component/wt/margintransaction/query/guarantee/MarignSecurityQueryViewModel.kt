/*
 * Fetches pages of margin security rows, filtered by the base class's stockCode, and puts them
 * into the query model. The first load replaces the model and later pages are appended. Each
 * request runs in viewModelScope on the IO dispatcher. A failed result leaves the model unchanged
 * and sets message instead.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.query.base.BaseCommonQueryStockInputViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarignSecurityQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseCommonQueryStockInputViewModel() {

    override fun loadDefaultData() {
        // Rows 0 to 19 with no position string, and isLoadMore defaults to false, so this result
        // replaces any earlier model.
        query(0, 20, null)
    }
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Passing true makes the result append to the rows already shown.
        query(startRow, rowCount, positionString, true)
    }


    // Runs the query on the IO dispatcher and appends or replaces the model with the result
    private fun query(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean = false
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                dataRepository.queryListByCode(
                    QueryListType.QueryType_Margin_Security, startRow, rowCount, positionString, stockCode.value
                ).apply {
                    if (isSuccess) {
                        if (isLoadMore) {
                            appendModel(data)
                        } else {
                            setModel(data)
                        }
                    } else {
                        // A result with code 500 and message "timeout" shows "500:timeout".
                        this@MarignSecurityQueryViewModel.message = MessageInfo.build { content = "$code:$message" }
                    }
                }
            }
        }
    }
}
