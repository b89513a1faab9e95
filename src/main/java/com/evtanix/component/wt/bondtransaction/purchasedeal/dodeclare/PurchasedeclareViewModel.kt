/*
 * Drives a bond purchase declaration screen by running repository calls on the IO dispatcher and
 * reporting each result through setMessage. queryDeclareList loads the declaration list.
 * requestDeclareComfirmFirst first resolves a market code through mStockSearchClient and only then
 * submits a new declaration from a DeclareInfo. queryDeclareComfirmFinal confirms a row taken from
 * queryModel and, on success, raises commissionSuccess on the main thread.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.dodeclare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.bondtransaction.convertMarketType
import com.evtanix.component.wt.bondtransaction.getEncodedRowText
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseDoDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseQuery
import com.evtanix.component.wt.bondtransaction.purchasedeal.bean.DeclareInfo
import com.evtanix.lib.utils.ConvertUtils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchasedeclareViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : DeclareBaseViewModel() {

    /**
     * This class only ever sets this to true, and only after a successful final confirmation, so
     * observers should treat each emission as a signal.
     */
    private val _commissionSuccess = MutableLiveData<Boolean>()
    val commissionSuccess: LiveData<Boolean> = _commissionSuccess

    private fun clearData() {
        _commissionSuccess.value = true
    }

    /**
     * position picks the row of queryModel that is sent as encoded text, while index is passed
     * through unchanged as ourInfoIndex.
     */
    fun queryDeclareComfirmFinal(index: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.doPurchaseDeclare(ParamPurchaseDoDeclare(
                rowInfo = queryModel.value.getEncodedRowText(position),
                ourInfoIndex = index,
                isConfirm = true
            ))
            // The response data is shown whether or not the call succeeded, and only success goes
            // on to set commissionSuccess.
            setMessage(response.data)
            if (response.isSuccess){
                // LiveData.setValue must run on the main thread
                withContext(Dispatchers.Main) {
                    clearData()
                }
            }
        }
    }

    fun queryDeclareList() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.queryPurchase(ParamPurchaseQuery("zq_jmcjfq", startRow = -1, rowCount = -1))
            // On success the raw data goes to handleDeclareListResponse, and on failure the
            // response becomes a message instead.
            if(response.isSuccess){
                handleDeclareListResponse(response.data)
            }else{
                setMessage(response.toMessageInfo())
            }
        }
    }

    internal fun requestDeclareComfirmFirst(declareInfo: DeclareInfo) {
        mStockSearchClient.queryMarketCallback(EQBasicStockInfo(declareInfo.stockName,declareInfo.stockCode).also {
            it.mTradeMarket = declareInfo.tradeMarket
        }){
            // The search result's market code is used first, then the converted tradeMarket, then
            // an empty string.
            declareInfo.marketCode = it?.marketCode ?: declareInfo.tradeMarket.convertMarketType()  ?:""
            viewModelScope.launch(Dispatchers.IO) {
                val response = repository.doPurchaseDeclare(ParamPurchaseDoDeclare(
                    stockCode = declareInfo.stockCode,
                    stockName = declareInfo.stockName,
                    marketCode = ConvertUtils.toHexString(declareInfo.marketCode),
                    amount = declareInfo.amount,
                    minAmount = declareInfo.amountmin,
                    type = declareInfo.typeForWt,
                    time = declareInfo.time,
                    anonymous = declareInfo.anonymousForWt,
                    maxPrice = declareInfo.pricemax,
                    minPrice = declareInfo.pricemin,
                    contractNumber = declareInfo.contractnumber
                ))
                // Unlike the final confirmation, this step never sets commissionSuccess.
                setMessage(response.data)
            }
        }

    }
}
