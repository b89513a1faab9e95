/*
 * Loads pages of short-security rows from DataRepository, filtered by the current stockCode value.
 * The first load replaces the model. Each later load passes the caller's start row, row count and
 * position string, and appends the result. Every request runs on the IO dispatcher inside
 * viewModelScope, so it ends when the view model is cleared. A failed request sets a
 * "code:message" text and leaves the model unchanged.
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

class ShortSecurityQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseCommonQueryStockInputViewModel() {

    /**
     * The first page is always rows starting at 0, with 20 rows and no position marker.
     */
    override fun loadDefaultData() {
        query(0, 20, null)
    }

    /**
     * lastModel is ignored; paging depends only on startRow, rowCount and positionString from the
     * caller.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        query(startRow, rowCount, positionString, true)
    }

    private fun query(
        startRow: Int, rowCount: Int, positionString: String?,
        isLoadMore: Boolean = false
    ) {
        viewModelScope.launch {
            // Both the repository call and the setModel or appendModel update run on the IO
            // thread.
            withContext(Dispatchers.IO) {
                val result = dataRepository.queryListBySymbol(
                    QueryListType.QueryType_Short_Security,
                    startRow, rowCount, positionString,
                    stockCode.value
                )

                if (result.isSuccess) {
                    if (isLoadMore) {
                        appendModel(result.data)
                    } else {
                        setModel(result.data)
                    }
                } else {
                    // For example, code 500 with message "timeout" becomes the content
                    // "500:timeout".
                    setMessage(MessageInfo.Builder().apply { setContent("${result.code}:${result.message}") }.build())
                }

            }
        }
    }


}
