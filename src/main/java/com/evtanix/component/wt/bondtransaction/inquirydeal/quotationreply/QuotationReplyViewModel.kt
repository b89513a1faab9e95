/*
 * Backs the bond inquiry quotation-reply screen by paging through the inquiry quotation list,
 * looking up bond details for a chosen security, and sending quotation replies. The base class
 * paging hooks set lastModel before calling queryQuotationRequestList, which decides from it
 * whether results replace or extend the list. Requests run on the IO dispatcher, and outcomes
 * reach the UI through setMessage or the stockInfo LiveData. isCurrentSelectBuy picks the side for
 * every list query.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply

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
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryReply
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.lib.utils.ConvertUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuotationReplyViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {

    // 记录上次请求数据model
    private var lastModel: HXQueryModel? = null

    // 是否是在买入
    var isCurrentSelectBuy: Boolean = true

    /**
     * Holds the looked-up security with bond details applied; null means no security is selected,
     * the state clearData restores.
     */
    private val _stockInfo : MutableLiveData<EQBasicStockInfo?> = MutableLiveData()
    val stockInfo: LiveData<EQBasicStockInfo?> = _stockInfo

    fun clearData() {
        _stockInfo.value = null
    }

    /**
     * Sends a confirming reply carrying the given row values, and clears the selected security
     * only when the reply succeeds.
     */
    fun confirmSubmitDeclaration(tableModelValues: String){
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.replyInquiry(
                ParamInquiryReply( isConfirm = true, rowInfo = tableModelValues)
            )
            setMessage(result.data)
            if (result.isSuccess) {
                // clearData assigns LiveData.value, which must happen on the main thread, so it is
                // switched there from the IO coroutine.
                withContext(Dispatchers.Main) {
                    clearData()
                }
            }
        }
    }

    /**
     * 查询询价业务的请求报价列表
     */
    fun queryQuotationRequestList(isBuy: Boolean = true, startRow: Int, rowCount: Int, positionString: String? = "") {
        // Read before launching so it reflects lastModel at call time: null (set by
        // loadDefaultData) means a fresh load, non-null (set by loadMoreData) means results are
        // appended.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryInquiryQuotation(
                ParamInquiryQueryQuotation(isBuy = isBuy, type = "zq_xjbjhf", startRow = startRow, rowCount = rowCount, positionString = positionString)
            )
            handleQueryResult(result, isLoadMore)
        }
    }
    /**
     * 查询证券信息
     */
    fun queryStockInfo(info: EQBasicStockInfo, direction: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val stockCode = info.mStockCode
            val market = ConvertUtils.toHexString(info.mMarket)
            val result = repository.queryStockInfo(
                ParamQueryStockInfo(stockCode = stockCode, marketCode = market, direction = direction,type = "zq_xjbjhf")
            )
            if (result.isSuccess) {
                result.data?.let {
                    // postValue is used because this runs on the IO dispatcher; a successful
                    // result with null data posts nothing and leaves stockInfo unchanged.
                    _stockInfo.postValue(info.applyBondInfo(it, false, true, false, false))
                }
            } else {
                setMessage(result.toMessageInfo())
            }
        }
    }

    fun submitConfirmDeclaration(stockCode: String, stockName: String, price: String, amount: String,
                                 direction: String, requestNumber: String
    ) {
        // When checkNonZeroValue returns true for the price or the amount, the method returns
        // without sending any request.
        if (checkNonZeroValue(price, "报价回复价格")) {
            return
        }
        if (checkNonZeroValue(amount, "报价回复数量")) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.replyInquiry(
                ParamInquiryReply(stockCode = stockCode, stockName = stockName, price = price, amount = amount,
                    direction = direction ,quotationNumber = requestNumber)
            )
            setMessage(result.data)
        }
    }

    /**
     * 首次加载或者刷新
     */
    override fun loadDefaultData() {
        // Clearing lastModel makes the request for rows 0 to 19 count as a fresh load rather than
        // an append.
        lastModel = null
        queryQuotationRequestList(startRow = 0, rowCount = 20, isBuy = isCurrentSelectBuy)
    }

    /**
     * 加载更多
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        // Keeps the model passed in by the base class so the next query counts as loading more.
        this.lastModel = lastModel
        queryQuotationRequestList(startRow = startRow, rowCount = rowCount, positionString = positionString, isBuy = isCurrentSelectBuy)
    }


}
