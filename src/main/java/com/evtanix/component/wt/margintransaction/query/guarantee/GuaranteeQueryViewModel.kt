/*
 * Loads the guarantee securities list for the stock code entered on the page, one page at a time.
 * Both the default load and load-more go through query, which fetches on the IO dispatcher and
 * then replaces or appends the table model, or posts an error message.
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

class GuaranteeQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseCommonQueryStockInputViewModel() {

    /**
     * lastModel is ignored; the caller's startRow and positionString select the next page, and
     * true makes the result append.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        query(startRow, rowCount, positionString, true)
    }

    override fun loadDefaultData() {
        // First page: start at row 0, take 20 rows, with no position key.
        this.query(0,20,null)
    }

    /**
     * On failure the message reads code:message, so code 500 with message timeout shows
     * 500:timeout, and the model is left unchanged.
     */
    private fun query(startRow: Int, rowCount: Int, positionString: String?, isLoadMore: Boolean = false) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val queryResponse = dataRepository.queryListByStockSymbol(
                    QueryListType.QueryType_Dbp_Security, startRow, rowCount, positionString,
                    stockCode.value
                )
                if (queryResponse.isSuccess) {
                    if (isLoadMore) {
                        appendModel(queryResponse.data)
                    } else {
                        setModel(queryResponse.data)
                    }
                } else {
                    MessageInfo.build {
                        content = "${queryResponse.code}:${queryResponse.message}"
                    }.also {
                        setMessage(it)
                    }
                }
            }
        }
    }

}
