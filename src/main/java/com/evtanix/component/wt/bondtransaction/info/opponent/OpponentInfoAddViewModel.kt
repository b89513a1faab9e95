/*
 * Loads dealer and trader-code options for adding opponent info, calling the repository on the IO
 * dispatcher inside viewModelScope. Results go out through LiveData with postValue, because the
 * work runs off the main thread. queryDealerCode fills dealerCodes, queryTraderCode fills
 * traderCode, and queryOpponentInfo hands its result to handleQueryResult. The three queries share
 * no state and can be called in any order, and each call launches its own coroutine.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.getAgencyName
import com.evtanix.component.wt.bondtransaction.getRpcSegment0
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInfoQueryOppo
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInfoQueryTraderCode
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OpponentInfoAddViewModel @Inject constructor(
    private val repository: BondTransactionRepository,
) : HXBondTradingBaseQueryViewModel() {

    private val _dealerCodes = MutableLiveData<List<String>>()
    val dealerCodes: LiveData<List<String>> = _dealerCodes

    private val _traderCode = MutableLiveData<List<String>>()
    val traderCode: LiveData<List<String>> = _traderCode

    fun queryDealerCode() {
        viewModelScope.launch(Dispatchers.IO) {
            //查全部交易商
            val allDealerData = repository.queryAll()
            val dataSet = mutableListOf<String>()
            // A null data block gives a size of 0, so an empty list is still posted.
            val size = allDealerData.data?.rowCount ?: 0
            for (i in 0 until size) {
                val data = allDealerData.data
                if (data != null) {
                    val dealerName = data.getAgencyName(i)
                    val dealerCode = data.getRpcSegment0(i)
                    // Each entry joins display text and value with a colon: name N and code C give
                    // "N C:C|N".
                    dataSet.add("$dealerName $dealerCode:$dealerCode|$dealerName")
                }
            }
            _dealerCodes.postValue(dataSet)
        }
    }

    fun queryOpponentInfo(dealerCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val paramInfoQueryOppo = ParamInfoQueryOppo(dealerCode)
            val result = repository.queryOppositeInfo(paramInfoQueryOppo)

            handleQueryResult(result, false)
        }
    }

    fun queryTraderCode(dealerCode: String, transactionCode: String, transactionType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val paramInfoQueryTraderCode =
                ParamInfoQueryTraderCode(dealerCode, transactionCode, transactionType)
            val result = repository.queryTraderCode(paramInfoQueryTraderCode)
            if (result.isSuccess) {
                // An empty payload becomes null, so nothing is posted. A failed result also posts
                // nothing, which leaves the previous trader list in place.
                val rpcData = result.data?.run {
                    if (isNotEmpty()) {
                        this
                    } else {
                        return@run null
                    }
                }
                rpcData?.let {
                    val dataSet = mutableListOf<String>()
                    val itemData = it.split("|")
                    var i = 0
                    // The payload is read as code/name pairs: "A|B|C|D" yields "B:A" and "D:C".
                    // The i + 1 check drops a trailing unpaired item, such as "E" in "A|B|E".
                    while (i in itemData.indices) {
                        if (i + 1 < itemData.size) {
                            dataSet.add("${itemData[i + 1]}:${itemData[i]}")
                        }
                        i += 2
                    }
                    _traderCode.postValue(dataSet)
                }
            }
        }
    }
}
