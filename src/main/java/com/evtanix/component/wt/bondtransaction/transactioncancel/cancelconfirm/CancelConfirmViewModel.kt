/*
 * Drives a bond-trading cancel-confirmation screen: it loads a list of cancel requests through the
 * repository, then sends accept, reject or confirm requests for a chosen row. Every network call
 * runs on the IO dispatcher. The list query's result goes to handleQueryResult, and row actions
 * read their fields back from queryModel. clickCancelConfirm stores the row it acts on, so
 * confirmCancelConfirm can later resend that row and post true to refreshFlag on success.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.bondtransaction.getConventionalNumber
import com.evtanix.component.wt.bondtransaction.getEncodedRowText
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.getPrice
import com.evtanix.component.wt.bondtransaction.getQuantityFallback
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getCellValue2106
import com.evtanix.component.wt.bondtransaction.getCellValue2109
import com.evtanix.component.wt.bondtransaction.getCellValue3772
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelConfirm
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelQueryConfirm
import com.evtanix.lib.utils.ConvertUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CancelConfirmViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {

    /**
     * Emits true only after a successful confirmCancelConfirm request.
     */
    private val _refreshFlag = MutableLiveData<Boolean>()
    val refreshFlag: LiveData<Boolean> = _refreshFlag

    val mStockSearchClient by lazy { StockSearchClient() }
    /**
     * -1 means no row has been clicked yet, so confirmCancelConfirm does nothing until
     * clickCancelConfirm stores a non-negative row.
     */
    private var latestClickRow = -1
    var dealCode: String = ""
    var dealerCode: String = ""
    var traderCode: String = ""

    var isCurrentSelectBuy = true
    var ourInfoIndex = -1

    override fun loadDefaultData() {
        queryCancelConfirmList()
    }

    fun queryCancelConfirmList() {
        viewModelScope.launch(Dispatchers.IO) {
            // The request is built from the public filter fields, so callers need to set them
            // before querying.
            val param = ParamCancelQueryConfirm(ourInfoIndex, isCurrentSelectBuy, dealerCode, traderCode, dealCode)
            val result = repository.queryCancelConfirm(param)
            handleQueryResult(result, false)
        }
    }

    /**
     * 点击接受、拒绝
     */
    fun clickCancelConfirm(row: Int, isAccept: Boolean) {
        if (row < 0)
            return

        // The row is stored before the null check, so a later confirm still targets it even when
        // no list is loaded.
        latestClickRow = row
        val value = queryModel.value ?: return
        val stockCode = value.getSymbol(row)
        val stockName = value.getSymbolName(row)
        val commissionPrice = value.getPrice(row)
        val orderAmount = value.getQuantityFallback(row)
        val direction = value.getCellValue3772(row)
        val contractNumber = value.getOrderNo(row)
        // This local shadows the dealCode property, so the request uses the row's own value rather
        // than the filter.
        val dealCode = value.getConventionalNumber(row)
        val commissionAttribute = value.getCellValue2109(row)
        val shareHolderAccount = value.getCellValue2106(row)
        // The request is sent only from the market lookup's callback; a null result hex-encodes an
        // empty string as the market code.
        mStockSearchClient.queryMarketCallback(EQBasicStockInfo(stockName, stockCode)) {
            viewModelScope.launch(Dispatchers.IO) {
                val param = ParamCancelConfirm(
                    stockCode,
                    stockName,
                    ConvertUtils.toHexString(it?.marketCode ?: ""),
                    shareHolderAccount,
                    commissionPrice,
                    orderAmount,
                    direction,
                    contractNumber,
                    dealCode,
                    commissionAttribute,
                    isAccept
                )
                val result = repository.confirmCancel(param)
                // The response text is shown whether or not the request succeeded, and no refresh
                // is triggered here.
                setMessage(result.data)
            }
        }
    }

    /**
     * 确认最近一次点击的记录
     */
    fun confirmCancelConfirm() {
        if (latestClickRow == -1)
            return

        viewModelScope.launch(Dispatchers.IO) {
            // Only the encoded row text and the confirm flag are sent, and queryModel is read when
            // the coroutine runs.
            val param = ParamCancelConfirm(rowInfo = queryModel.value.getEncodedRowText(latestClickRow), isConfirm = true)
            val result = repository.confirmCancel(param)
            setMessage(result.data)
            if (result.isSuccess) {
                withContext(Dispatchers.Main) {
                    _refreshFlag.postValue(true)
                }
            }
        }
    }
}
