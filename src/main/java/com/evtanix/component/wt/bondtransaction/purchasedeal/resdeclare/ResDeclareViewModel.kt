/*
 * Drives a bond purchase declaration screen. It lists purchase records, looks up a stock's details
 * to fill a correction form, and sends declarations in two steps: a first request with all order
 * fields, then a final confirmation. The form data is published through resdeclaerInfo. Request
 * results and errors go to setMessage. queryResDeclareInfo works out the market code before it
 * asks for the stock's info, and a successful final confirmation clears the published info.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.resdeclare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.bondtransaction.checkNonZeroValue
import com.evtanix.component.wt.bondtransaction.convertMarketType
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseQuery
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseResDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.purchasedeal.bean.DeclareInfo
import com.evtanix.component.wt.bondtransaction.purchasedeal.bean.ResDeclareinfo
import com.evtanix.component.wt.bondtransaction.purchasedeal.dodeclare.DeclareBaseViewModel
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.lib.utils.ConvertUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResDeclareViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : DeclareBaseViewModel() {

    /**
     * Null means no form data; clearData resets it to null, including after a successful final
     * confirmation.
     */
    private val _resdeclaerInfo = MutableLiveData<ResDeclareinfo?>()
    val resdeclaerInfo: LiveData<ResDeclareinfo?>
        get() = _resdeclaerInfo

    fun clearData() {
        _resdeclaerInfo.value = null
    }

    /**
     * The code is passed on unchanged, even when it is null, and the result is handled by the
     * shared handleQueryResult.
     */
    fun queryListWithCode(code: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = ParamPurchaseQuery("zq_jmcjyj", code)
            val result = repository.queryPurchase(params)
            handleQueryResult(result, false)
        }
    }

    /**
     * 回显更正页面，通过股票代码获取股票名称
     */
    internal fun queryResDeclareInfo(declareInfo: DeclareInfo) {
        val searchInfo = EQBasicStockInfo(declareInfo.stockName, declareInfo.stockCode)
        searchInfo.mTradeMarket = declareInfo.tradeMarket
        // The market code comes from the search result first. If there is none, the converted
        // tradeMarket is used, and if that is null, an empty string.
        mStockSearchClient.queryMarketCallback(searchInfo) { stockInfo ->
            val marketCode = stockInfo?.marketCode
                ?:(declareInfo.tradeMarket.convertMarketType() ?: "")
            // This changes the caller's DeclareInfo, so the caller also sees the market code that
            // was worked out.
            declareInfo.marketCode = marketCode
            viewModelScope.launch(Dispatchers.IO) {
                // The market code goes through ConvertUtils.parseInt and back to a string, so an
                // integer form is sent rather than the raw text.
                val paramQueryStockInfo = ParamQueryStockInfo(
                    stockCode = declareInfo.stockCode,
                    marketCode = ConvertUtils.parseInt(declareInfo.marketCode).toString(),
                    type = "zq_jmcjyj"
                )
                val result = repository.queryStockInfo(paramQueryStockInfo)
                if (result.isSuccess) {
                    // A success with no data ends quietly, with no message and no change to the
                    // form data.
                    val info = result.data
                        ?: return@launch
                    val responseinfo = ResDeclareinfo()
                    // An empty code or name leaves the ResDeclareinfo default value in place.
                    if (info.code.isNotEmpty()) {
                        responseinfo.stockCode = info.code
                    }
                    if (info.name.isNotEmpty()) {
                        responseinfo.stockName = info.name
                    }

                    responseinfo.amountStep = "${info.numStep}" //变动单位
                    responseinfo.amountMin = "${info.minApplyNum}" //最小应约数量

                    // postValue needs no main thread, but the switch keeps the update on the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        _resdeclaerInfo.postValue(responseinfo)
                    }
                } else {
                    setMessage(result.toMessageInfo())
                }
            }
        }
    }


    /**
     * The final confirmation sends only the row index and rowInfo, which is used as the channel
     * number, with isConfirm set.
     */
    fun requestResDeclareConFirmFinal(index: Int, rowInfo: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = ParamPurchaseResDeclare(channelNo = rowInfo, ourInfoIndex = index, isConfirm = true)
            val result = repository.declarePurchaseResult(params)
            // The message is set whether or not the call succeeded.
            setMessage(result.data)
            if (result.isSuccess) {
                // clearData assigns value directly, and LiveData allows that only on the main
                // thread, so the context switch is needed here.
                withContext(Dispatchers.Main) {
                    clearData()
                }
            }
        }
    }

    fun requestResDeclareConFirmFirst(
        stockCode: String,
        stockName: String,
        marketCode: String,
        price: String,
        amount: String,
        number: String,
        method: String,
        anonymous: String,
        channelNo: String
    ) {
        // When a check returns true, the method stops before any request is made; the second
        // argument is the field label.
        if (checkNonZeroValue(price, "应价价格")) return
        if (checkNonZeroValue(amount, "应价数量")) return

        viewModelScope.launch(Dispatchers.IO) {
            val params = ParamPurchaseResDeclare(
                stockCode = stockCode,
                stockName = stockName,
                marketCode = marketCode,
                price = price,
                amount = amount,
                contractNumber = number,
                method = method,
                anonymous = anonymous,
                channelNo = channelNo
            )
            val result = repository.declarePurchaseResult(params)
            // Unlike the final confirmation, this call leaves the form data unchanged even when it
            // succeeds.
            setMessage(result.data)
        }
    }
}
