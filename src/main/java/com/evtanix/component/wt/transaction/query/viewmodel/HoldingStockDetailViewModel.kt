/*
 * Loads trade details for one held stock, page by page. queryStockTradeDetail stores the stock and
 * requests the first page, refresh repeats that request, and loadMoreData asks for a later page
 * using the cursor saved from the last successful response. First pages go to tradeDetailList and
 * later pages go to tradeDetailAppendList. totalRowCount is rewritten after every response.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper
import javax.inject.Inject

class HoldingStockDetailViewModel @Inject constructor(
    private val repository: TransactionQueryRepository,
    private val application: Application
) : HXBladeViewModel() {

    companion object {
        const val PAGE_DATA_COUNT: Int = 30
    }

    /**
     * This cursor comes from the last successful response and is sent back on load-more. If no
     * cursor has been received yet, an empty string is sent.
     */
    private var loadStartPositionStr: String? = null
    private var stockInfo: PositionInfo? = null
    private val _tradeDetailList = MutableLiveData<List<AbsTransactionBean>>()
    val tradeDetailList: LiveData<List<AbsTransactionBean>> = _tradeDetailList

    private val _tradeDetailAppendList = MutableLiveData<List<AbsTransactionBean>>()
    val tradeDetailAppendList: LiveData<List<AbsTransactionBean>> = _tradeDetailAppendList

    /**
     * This holds -1 before any response, and again whenever a response carries no data.
     */
    var totalRowCount: Int = -1

    private val uniqueQueryStockTradeDetail = "query_stock_trade_detail"

    fun isSupportPageLoad() = QueryPageHelper.isHistoryEnabled()

    fun refresh() {
        queryStockTradeDetail(stockInfo)
    }

    private fun query(requestParam: QueryRequestParam) {
        // No request is made until queryStockTradeDetail has stored a stock.
        val stockInfo = this.stockInfo ?: return
        launchWithAutoCancel(uniqueQueryStockTradeDetail) {
            val result = repository.queryTransactionPageBySymbol(
                stockInfo.stockCode, stockInfo.market, requestParam
            )
            if (result.isSuccess) {
                // A failed response leaves the earlier cursor in place, so the next load-more
                // resumes from the same point.
                loadStartPositionStr = result.data?.positionString
            }

            // Failed or empty responses still post an empty list, so observers are updated in
            // every case.
            val tradeList = result.data?.data ?: emptyList()

            if (requestParam.isLoadMore) {
                _tradeDetailAppendList.postValue(tradeList)
            } else {
                _tradeDetailList.postValue(tradeList)
            }

            totalRowCount = result.data?.totalRowCount ?: -1
        }
    }

    fun loadMoreData(startRow: Int) {
        query(
            requestParam = QueryRequestParam(
                startPositionStr = loadStartPositionStr ?: "",
                startRow = startRow,
                rowCount = PAGE_DATA_COUNT,
                supportPageLoad = true,
                isLoadMore = true
            )
        )
    }

    fun queryStockTradeDetail(stockInfo: PositionInfo?) {
        // A null stock is ignored, and the previously stored stock stays in place.
        stockInfo ?: return
        this.stockInfo = stockInfo
        query(
            requestParam = QueryRequestParam(
                startRow = 0,
                rowCount = PAGE_DATA_COUNT,
                supportPageLoad = isSupportPageLoad()
            )
        )
    }
}
