/*
 * Handles a bond negotiated-deal declaration, with every repository call run in viewModelScope on
 * Dispatchers.IO. queryList loads holdings a page at a time with the "zq_xscj" type and passes
 * them to handleQueryResult. queryStockInfo fetches bond details for a chosen stock and publishes
 * the merged result through stockInfo. submitConfirmDeclaration sends a full declaration once
 * price and amount pass their checks. confirmSubmitDeclaration sends a confirmation by row index
 * and clears stockInfo when it succeeds.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealdeclaration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.bondtransaction.applyBondInfo
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingQueryPaginationViewModel
import com.evtanix.component.wt.bondtransaction.checkNonZeroValue
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateDeclaration
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryHolding
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.lib.utils.ConvertUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DealDeclarationViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingQueryPaginationViewModel() {

    /**
     * Holds the chosen stock merged with its bond details; it becomes null again after a
     * successful confirmation.
     */
    private val _stockInfo = MutableLiveData<EQBasicStockInfo>()
    val stockInfo: LiveData<EQBasicStockInfo> = _stockInfo

    /**
     * Setting value directly must happen on the main thread, which is why confirmSubmitDeclaration
     * switches to Dispatchers.Main before calling this.
     */
    private fun clearData() {
        _stockInfo.value = null
    }

    /**
     * Sends only the row index with isConfirm set to true. The message from result.data is shown
     * whether or not the call succeeds, and only success resets stockInfo.
     */
    fun confirmSubmitDeclaration(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.declareNegotiation(ParamNegotiateDeclaration(
                ourInfoIndex = index,
                isConfirm = true
            ))
            setMessage(result.data)
            if (result.isSuccess) {
                withContext(Dispatchers.Main) {
                    clearData()
                }
            }
        }
    }

    override fun queryList(startRow: Int, rowCount: Int, positionString: String?) {
        // lastModel is read before the coroutine starts, so a non-null value marks this request as
        // a following page rather than a first load.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            handleQueryResult(
                repository.queryHolding(ParamQueryHolding("zq_xscj", startRow, rowCount, positionString)),
                isLoadMore
            )
        }
    }

    /**
     * The market value is converted to a hex string for the request. On success with null data
     * nothing is posted, and on failure the error goes to setMessage instead.
     */
    fun queryStockInfo(info: EQBasicStockInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryStockInfo(
                ParamQueryStockInfo(
                    stockCode = info.mStockCode,
                    marketCode = ConvertUtils.toHexString(info.mMarket),
                    type = "zq_xscj"
                )
            )
            if (result.isSuccess) {
                result.data?.let {
                    // postValue is used because this runs on the IO dispatcher rather than the
                    // main thread.
                    _stockInfo.postValue(info.applyBondInfo(it, addMoreSettlementMethodParam = false))
                }
            } else {
                setMessage(result.toMessageInfo())
            }
        }
    }

    fun submitConfirmDeclaration(
        stockCode: String, // 个股代码
        stockName: String, // 个股名称
        marketCode: String, // 市场代码
        price: String,// 申报价格
        amount: String,// 申报数量
        direction: String,// 买卖方向
        counterPartyDealerCode: String,// 对手方交易商代码
        counterPartyTraderCode: String,// 对手方交易员代码
        counterPartySubjectCode: String,// 对手方主体代码
        counterPartySubjectType: String,// 对手方主体类型
        dealCode: String,// 成交代码
        settlementMethod: String,// 结算方式
    ) {
        // If either check returns true, the method returns before any request is sent.
        if(checkNonZeroValue(price, "申报价格")) return
        if(checkNonZeroValue(amount, "申报数量")) return
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.declareNegotiation(
                ParamNegotiateDeclaration(
                    stockCode,
                    stockName,
                    marketCode,
                    price,
                    amount,
                    direction,
                    counterPartyDealerCode,
                    counterPartyTraderCode,
                    counterPartySubjectCode,
                    counterPartySubjectType,
                    dealCode,
                    settlementMethod
                )
            )
            // Unlike the confirm path, this leaves stockInfo unchanged even when the declaration
            // succeeds.
            setMessage(result.data)
        }
    }
}
