/*
 * Drives a bond inquiry quotation screen: it pages the quotation list, validates and submits
 * quotations, and looks up bond details for a picked stock. Each repository call runs in a
 * coroutine on the IO dispatcher. List results go through handleQueryResult. Submission outcomes
 * and lookup failures go to setMessage, and looked-up stock details are published through
 * stockInfo. The reload methods set lastModel before queryInquiryRequestList runs, because that
 * value decides whether rows are appended or replaced.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationdeclaration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.applyBondInfo
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.checkNonZeroValue
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQueryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.lib.utils.ConvertUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuotationDeclarationViewModel @Inject constructor(private val repository: BondTransactionRepository) :
    HXBondTradingBaseQueryViewModel() {

    /**
     * A value of -1 means unset; loadDefaultData and loadMoreData then send index 0 instead.
     */
    var ourInfoIndex: Int = -1

    fun queryInquiryRequestList(ourInfoIndex: Int, isBuy: Boolean = true, startRow: Int, rowCount: Int, positionString: String = "") {
        // This is read on the calling thread before the coroutine starts, so the append-or-replace
        // choice follows lastModel as it was at call time.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val param = ParamInquiryQueryQuotation(ourInfoIndex, isBuy, "zq_xjbj", startRow, rowCount, positionString)
            val result = repository.queryInquiryQuotation(param)
            this@QuotationDeclarationViewModel.handleQueryResult(result, isLoadMore)
        }
    }

    fun submitConfirmDeclaration(stockCode: String, stockName: String, marketCode: String, price: String, amount: String, direction: String, requestNumber: String) {
        // When the check returns true, nothing is submitted; the amount check below works the same
        // way.
        if (checkNonZeroValue(price, "报价价格")) {
            return
        }

        if (checkNonZeroValue(amount, "报价数量")) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val paramInquiryQuotationRequest =
                ParamInquiryQuotation(stockCode, stockName, marketCode, price, amount, direction, requestNumber)
            val result = repository.submitInquiryQuotation(paramInquiryQuotationRequest)
            // The returned data is handed to setMessage whether or not the call succeeded.
            setMessage(result.data)
        }
    }

    fun queryStockInfo(info: EQBasicStockInfo, direction: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // The market code is sent as a hex string produced by ConvertUtils.
            val param = ParamQueryStockInfo(info.mStockCode, ConvertUtils.toHexString(info.mMarket), direction, "zq_xjbj")
            val result = repository.queryStockInfo(param)
            if (result.isSuccess) {
                result.data?.let {
                    // The bond data updates the stock name but keeps the existing price; postValue
                    // is used because this runs off the main thread.
                    info.applyBondInfo(it, updateStockName = true, updatePrice = false).also { stockInfo ->
                        _stockInfo.postValue(stockInfo)
                    }
                }
            } else {
                // A failed lookup becomes a message; a success with null data posts nothing.
                setMessage(result.toMessageInfo())
            }
        }
    }

    /**
     * Holds the last looked-up stock, and is reset to null by clearData.
     */
    private val _stockInfo = MutableLiveData<EQBasicStockInfo?>()
    val stockInfo: LiveData<EQBasicStockInfo?> = _stockInfo

    fun confirmSubmitDeclaration(index: Int, tableModelValues: String, traderCode: String, transactionCode: String, dealerCode: String, transactionType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val param = ParamInquiryQuotation(
                ourInfoIndex = index,
                isConfirm = true,
                rowInfo = tableModelValues,
                traderCode = traderCode,
                transactionCode = transactionCode,
                dealerCode = dealerCode,
                transactionType = transactionType
            )
            val result = repository.submitInquiryQuotation(param)
            setMessage(result.data)
            // clearData uses LiveData.setValue, which must run on the main thread, so the switch
            // is required here.
            withContext(Dispatchers.Main) {
                clearData()
            }
        }
    }


    fun clearData() {
        _stockInfo.value = null
    }

    /**
     * Chooses the buy or sell side for every reload from loadDefaultData and loadMoreData.
     */
    var isCurrentSelectBuy = true

    override fun loadDefaultData() {
        // A null lastModel makes the new query replace the list instead of appending to it.
        lastModel = null
        // With ourInfoIndex at -1 and the buy side selected, this requests index 0, rows 0 to 19.
        queryInquiryRequestList(if (ourInfoIndex == -1) 0 else ourInfoIndex, isBuy = isCurrentSelectBuy, startRow = 0, rowCount = 20)
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        // Must be assigned before the query starts, because the query reads lastModel to
        // choose between appending and replacing.
        this.lastModel = lastModel
        // A null positionString is sent as an empty string.
        queryInquiryRequestList(if (ourInfoIndex == -1) 0 else ourInfoIndex, isBuy = isCurrentSelectBuy, startRow = startRow, rowCount = rowCount, positionString = positionString ?: "")
    }

    /**
     * A non-null value marks the next query as a load-more.
     */
    private var lastModel: HXQueryModel? = null
}
