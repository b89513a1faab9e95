/*
 * Drives the click-deal quotation screen: submits and confirms quotations, pages the "zq_djcj"
 * holding list, and loads bond details for a chosen security. Each repository call runs in
 * viewModelScope on the IO dispatcher. Results reach the UI in two ways: setMessage reports
 * outcomes, and the stockInfo LiveData holds the selected bond. A confirmed quotation clears
 * stockInfo, switching to the main thread first.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.quotation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.bondtransaction.applyBondInfo
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingQueryPaginationViewModel
import com.evtanix.component.wt.bondtransaction.checkNonZeroValue
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryHolding
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.lib.utils.ConvertUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 点击成交
 */
class QuotationViewModel @Inject constructor(private val repository: BondTransactionRepository) :
    HXBondTradingQueryPaginationViewModel() {

    /**
     * Only this class writes it: postValue from IO coroutines, and direct assignment on the main
     * thread in clearData.
     */
    private val _stockInfo = MutableLiveData<EQBasicStockInfo>()
    val stockInfo: LiveData<EQBasicStockInfo> = _stockInfo

    /**
     * Assigns value directly, so callers must be on the main thread; confirmSubmitQuotation
     * switches to Main before calling it.
     */
    fun clearData() {
        _stockInfo.value = null
    }

    /**
     * 确认报价
     */
    fun confirmSubmitQuotation(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A confirm names the quotation only by its index, with isConfirm set, and sends no
            // price or amount.
            val result = repository.clickQuotation(ParamClickQuotation(ourInfoIndex = index, isConfirm = true))
            // The message is shown whether or not the call succeeded; only success clears the
            // stock info.
            setMessage(result.data)
            if (result.isSuccess) {
                withContext(Dispatchers.Main) {
                    clearData()
                }
            }
        }
    }

    /**
     * 提交报价
     */
    fun submitConfirmQuotation(
        stockCode: String,
        stockName: String,
        marketCode: String,
        price: String,
        amount: String,
        direction: String,
        anonymous: String,
        settlementMethod: String,
    ) {
        // A true result stops submission before any request is sent; price is checked before
        // amount.
        if (checkNonZeroValue(price, "报价价格")) {
            return
        }
        if (checkNonZeroValue(amount, "交易数量")) {
            return
        }

        // Unlike a confirm, a successful submission leaves stockInfo untouched.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.clickQuotation(
                ParamClickQuotation(
                    stockCode,
                    stockName,
                    marketCode,
                    price,
                    amount,
                    direction,
                    anonymous,
                    settlementMethod
                )
            )
            setMessage(result.data)
        }
    }

    override fun queryList(startRow: Int, rowCount: Int, positionString: String?) {
        // Read before launching, so the load-more flag reflects state at call time, not when the
        // coroutine runs.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the same type code that queryStockInfo sends.
            val param = ParamQueryHolding(
                "zq_djcj",
                startRow,
                rowCount,
                positionString
            )
            val result = repository.queryHolding(param)
            // Qualified because inside launch, this is the coroutine scope rather than the view
            // model.
            this@QuotationViewModel.handleQueryResult(result, isLoadMore)
        }
    }

    /**
     * 点击成交【查询债券信息】
     */
    fun queryStockInfo(info: EQBasicStockInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            // The market code is sent as the hex string form of mMarket.
            val result = repository.queryStockInfo(
                ParamQueryStockInfo(
                    stockCode = info.mStockCode,
                    marketCode = ConvertUtils.toHexString(info.mMarket),
                    type = "zq_djcj"
                )
            )
            // A success with null data is dropped, with no update and no message.
            if (result.isSuccess) {
                val bondInfo = result.data
                if (bondInfo != null) {
                    // postValue is needed because this runs on the IO dispatcher.
                    _stockInfo.postValue(info.applyBondInfo(bondInfo, addMoreSettlementMethodParam = false))
                }
            } else {
                // Failures go through toMessageInfo, while submissions pass result.data directly.
                setMessage(result.toMessageInfo())
            }
        }
    }

}
