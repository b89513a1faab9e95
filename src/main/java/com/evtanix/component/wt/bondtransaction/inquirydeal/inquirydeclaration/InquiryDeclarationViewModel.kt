/*
 * Backs a bond inquiry declaration screen. It pages holdings through the inherited pagination
 * query, looks up one bond's details into observable stock info, and sends declarations to the
 * repository. Each request runs on the IO dispatcher in viewModelScope and reports outcomes
 * through setMessage. Stock info is published with postValue from background threads and cleared
 * on the main thread after a successful confirmation. Two submission paths exist: one sends the
 * full order fields, the other confirms by index only.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.inquirydeclaration

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.bondtransaction.applyBondInfo
import com.evtanix.component.wt.bondtransaction.checkNonZeroValue
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingQueryPaginationViewModel
import com.evtanix.component.wt.bondtransaction.bean.OpponentInfo
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryDeclaration
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryHolding
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.lib.utils.ConvertUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InquiryDeclarationViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingQueryPaginationViewModel() {

    /**
     * Holds the bond looked up by queryStockInfo, or null after clearData; only this class writes
     * it, and callers observe it through stockInfo.
     */
    private val _stockInfo = MutableLiveData<EQBasicStockInfo?>()
    val stockInfo: LiveData<EQBasicStockInfo?>
        get() = _stockInfo

    /**
     * Uses setValue, so it must run on the main thread, which is why confirmSubmitDeclaration
     * switches to Dispatchers.Main before calling it.
     */
    fun clearData() {
        _stockInfo.value = null
    }

    override fun queryList(startRow: Int, rowCount: Int, positionString: String?) {
        // Read before the coroutine starts, so the flag reflects whether lastModel was set at call
        // time.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                repository.queryHolding(ParamQueryHolding("zq_xj", startRow, rowCount, positionString))
            handleQueryResult(result, isLoadMore)
        }
    }

    fun queryStockInfo(info: EQBasicStockInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryStockInfo(
                ParamQueryStockInfo(
                    info.mStockCode,
                    ConvertUtils.toHexString(info.mMarket),
                    type = "zq_xj"
                )
            )
            // A successful result with null data posts nothing, leaving the previous stock info in
            // place.
            if (result.isSuccess) {
                result.data?.let {
                    // postValue is needed here because the coroutine runs on an IO thread.
                    _stockInfo.postValue(info.applyBondInfo(it))
                }
            } else {
                setMessage(result.toMessageInfo())
            }

        }
    }

    fun confirmSubmitDeclaration(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val param = ParamInquiryDeclaration(ourInfoIndex = index, isConfirm = true)
            val inquiryResult = repository.declareInquiry(param)
            // The message is set from the result data whether or not the request succeeded.
            setMessage(inquiryResult.data)
            if (inquiryResult.isSuccess) {
                withContext(Dispatchers.Main) {
                    clearData()
                }
            }
        }
    }

    /**
     * 询价申报
     */
    fun submitConfirmDeclaration(
        stockCode: String,
        stockName: String,
        marketCode: String,
        price: String,
        amount: String,
        direction: String,
        infos: String,
        infosOrigin: List<OpponentInfo>,
        anonymous: String,
        settlementMethod: String
    ) {
        // When the check returns true, the method stops before launching any request.
        if (checkNonZeroValue(amount, "询价数量")) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val base64 =
                Base64.encodeToString(infos.toByteArray(charset("GB2312")), Base64.DEFAULT)
            // Base64.DEFAULT wraps its output with line breaks, so they are stripped to send one
            // continuous string.
            val cleanBase64 = base64.trim().replace("\n", "")
            val param = ParamInquiryDeclaration(
                stockCode = stockCode,
                stockName = stockName,
                marketCode = marketCode,
                price = price,
                amount = amount,
                direction = direction,
                oppoInfo = cleanBase64,
                oppoInfoOrigin = infosOrigin,
                anonymous = anonymous,
                settlementMethod = settlementMethod
            )
            // Unlike the confirmation path, this path leaves the stock info in place after
            // success.
            val inquiryResult = repository.declareInquiry(param)
            setMessage(inquiryResult.data)
        }
    }
}
