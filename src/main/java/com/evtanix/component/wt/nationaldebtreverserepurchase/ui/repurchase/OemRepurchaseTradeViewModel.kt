/*
 * Backs a repurchase trade screen: it previews an order and publishes the confirmation, builds the
 * stock label and available capital from two repository calls, and hands quote-depth requests to
 * the injected wdmmViewModel. Each repository call runs on ioDispatcher inside viewModelScope, and
 * results reach observers only through LiveData posts.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.CapitalOccupationInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.ConfirmDataBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.HqLevelInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.RepurchaseTradeRepository
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OemRepurchaseTradeViewModel @Inject constructor(
    val wdmmViewModel: WdmmViewModel,
    repository: RepurchaseTradeRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepurchaseTradeViewModel(repository, ioDispatcher) {

    private val _confirmData = MutableLiveData<ConfirmDataBean>()
    val confirmData: LiveData<ConfirmDataBean> = _confirmData

    fun doTradeConfirm(stockCode: String, marketCode: String, rate: Double, money: Long) {
        viewModelScope.launch {
            // The preview runs off the main thread; the outcome is handled back in viewModelScope.
            val result = withContext(ioDispatcher) {
                repository.previewTrade(stockCode, marketCode, rate, money)
            }
            if (result.isSuccess) {
                _confirmData.postValue(result.data!!)
            } else {
                setMessage(MessageInfo.fromStuffText(StuffTextStruct(3).apply {
                    caption = result.title
                    content = result.message
                }))
            }
        }
    }

    override fun getAvailableCapital(stockCode: String, marketCode: String, rate: String) {
        if (RegexUtils.k(rate)) {
            viewModelScope.launch {
                // The two calls run one after the other, not in parallel, and both must succeed
                // for the label to change.
                val orderIdResult = withContext(ioDispatcher) {
                    repository.getRepurchaseOrderId(stockCode, marketCode, rate.toDouble())
                }
                val capitalOccupationInfoResult = withContext(ioDispatcher) {
                    repository.getCapitalOccupation(stockCode, marketCode)
                }
                if (orderIdResult.isSuccess && capitalOccupationInfoResult.isSuccess) {
                    // Missing capital data falls back to a default bean's realDays.
                    val day = (capitalOccupationInfoResult.data ?: CapitalOccupationInfoBean()).realDays
                    val param = orderIdResult.extendMap
                    val name = param?.getString("stockName", "")
                    // For example, name "A", day 7 and code "204001" give "A(7天期) 204001".
                    _stockName.postValue("${name}(${day}天期) $stockCode")
                    _availableCapital.postValue(orderIdResult.data ?: "--")
                } else {
                    // "--" stands in whenever either call fails, and the stock name is left as it
                    // was.
                    _availableCapital.postValue("--")
                }
            }
        }
    }

    override fun requestWD(stockCode: String, marketCode: String) {
        // Depth data comes back through updateWdLiveData rather than from this call.
        wdmmViewModel.request(stockCode, marketCode)
    }

    /**
     * Republishes depth data into the base class's mldWdInfoList.
     */
    fun updateWdLiveData(hqLevelInfoBean: HqLevelInfoBean) {
        mldWdInfoList.postValue(hqLevelInfoBean)
    }
}
