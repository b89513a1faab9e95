/*
 * Drives a screen that lists cancellable bond orders, lets the user pick one, and sends a cancel
 * request for it. loadDefaultData and loadMoreData both go through queryCancelOrderList, where a
 * non-null lastModel marks the request as a load-more page. The picked row is kept in _cancelOrder
 * as a CanCancelOrderBean whose row field holds the selected index, a default bean after a reload,
 * or -2 after a confirmed cancel succeeds. confirmCancelOrder and submitCancelOrder read that row
 * back from cancelOrder.value and stop at -1; each one puts the repository's reply into message.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.getEncodedRowText
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.getPrice
import com.evtanix.component.wt.bondtransaction.getQuantityFallback
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getCellValue2106
import com.evtanix.component.wt.bondtransaction.getCellValue2109
import com.evtanix.component.wt.bondtransaction.getCellValue2810
import com.evtanix.component.wt.bondtransaction.getCellValue2812
import com.evtanix.component.wt.bondtransaction.getCellValue3772
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.bean.CanCancelOrderBean
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelOrder
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelQueryCancel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CancelOrderViewModel @Inject constructor(private val repository: BondTransactionRepository) :
    HXBondTradingBaseQueryViewModel() {
    init {
        // Set at construction so every list query sends needFilterFromServer = true.
        needFilterIdsFromTableExt = true
    }

    /**
     * Set by loadMoreData and cleared by loadDefaultData; queryCancelOrderList treats non-null as
     * a load-more request.
     */
    private var lastModel: HXQueryModel? = null
    private val _cancelOrder = MutableLiveData<CanCancelOrderBean>()
    val cancelOrder: LiveData<CanCancelOrderBean>
        get() = _cancelOrder

    override fun loadMoreData(
        lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?
    ) {
        // Must be stored before the query, because queryCancelOrderList reads lastModel to decide
        // isLoadMore.
        this.lastModel = lastModel
        queryCancelOrderList(startRow, rowCount, positionString)
    }

    fun showTip(tip: String) {
        message = MessageInfo.Builder().setContent(tip).build()
    }

    /**
     * 点击撤单
     */
    fun clickCanCancelOrder(row: Int) {
        // If no query result has been loaded yet, nothing is posted and the selection stays as it
        // was.
        val hxQueryModel = queryModel.value
        hxQueryModel?.run {
            // Every field is read from the chosen row of the current query model; orderNumber
            // comes from getQuantityFallback.
            val bean = CanCancelOrderBean(
                row = row,
                stockCode = getSymbol(row),
                commissionPrice = getPrice(row),
                orderNumber = getQuantityFallback(row),
                commissionAttribute = getCellValue2109(row),
                opponentTransactionType = getCellValue2810(row),
                opponentTransactionTypeShow = getCellValue2812(row),
            )
            _cancelOrder.postValue(bean)
        }

    }

    override fun loadDefaultData() {
        lastModel = null
        // Clearing lastModel makes the next query run with isLoadMore false, and posting a default
        // bean drops any earlier selection.
        _cancelOrder.postValue(CanCancelOrderBean())
        // First page: rows 0 to 19, with the default empty positionString.
        queryCancelOrderList(0, 20)
    }

    fun queryCancelOrderList(startRow: Int, rowCount: Int, positionString: String? = "") {
        // Captured on the calling thread before the coroutine starts, so a later change to
        // lastModel does not affect this request.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val param = ParamCancelQueryCancel(
                startRow = startRow,
                rowCount = rowCount,
                positionString = positionString,
                needFilterFromServer = needFilterIdsFromTableExt
            )
            val result = repository.queryCancelRequest(param)
            handleQueryResult(result, isLoadMore)
        }
    }

    val mStockSearchClient by lazy { StockSearchClient() }

    /**
     * 确认撤单
     */
    fun confirmCancelOrder() {
        val cancelOrderBean = cancelOrder.value
        // A missing bean maps to -1, so with no selection the method returns before any request is
        // sent.
        val cancelIndex = cancelOrderBean?.row ?: -1
        //如果当前没有撤单的逐笔委托index，则直接返回
        if (cancelIndex == -1) return
        viewModelScope.launch(Dispatchers.IO) {
            val hxQueryModel = queryModel.value
            // Only the encoded text of the selected row is sent, with isConfirm true, unlike
            // submitCancelOrder, which sends separate fields.
            val param = ParamCancelOrder(rowInfo = hxQueryModel.getEncodedRowText(cancelIndex), isConfirm = true)
            val result = repository.cancelOrder(param)
            // message is set from the reply whether or not the cancel succeeded.
            message = result.data as MessageInfo
            //撤单成功,跳出撤单状态
            if (result.isSuccess) {
                withContext(Dispatchers.Main) {
                    _cancelOrder.postValue(CanCancelOrderBean(-2))
                }
            }
        }
    }

    fun submitCancelOrder(dealCode: String, reason: String) {
        val cancelOrderBean = cancelOrder.value
        val cancelIndex = cancelOrderBean?.row ?: -1
        //如果当前没有撤单的逐笔委托index，则直接返回
        if (cancelIndex == -1) return
        // With no loaded model, no request is launched.
        val model = queryModel.value
        model?.run {
            viewModelScope.launch(Dispatchers.IO) {
                // Arguments are positional, so their order must match the ParamCancelOrder
                // constructor; dealCode and reason come from the caller.
                val param = ParamCancelOrder(
                    getSymbol(cancelIndex),
                    getSymbolName(cancelIndex),
                    getExchangeId(cancelIndex),
                    getCellValue2106(cancelIndex),
                    getPrice(cancelIndex),
                    getQuantityFallback(cancelIndex),
                    getCellValue3772(cancelIndex),
                    getOrderNo(cancelIndex),
                    dealCode,
                    getCellValue2109(cancelIndex),
                    getCellValue2810(cancelIndex),
                    reason,
                )
                val result = repository.cancelOrder(param)
                // Unlike confirmCancelOrder, this path leaves _cancelOrder unchanged after the
                // reply.
                message = result.data as MessageInfo
            }
        }
    }
}
