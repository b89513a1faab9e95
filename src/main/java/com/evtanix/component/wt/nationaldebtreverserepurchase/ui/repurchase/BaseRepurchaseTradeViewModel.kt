/*
 * Drives the data for a repurchase trade screen. Each public method launches a coroutine in
 * viewModelScope, runs a repository call on the injected IO dispatcher, and posts the result to a
 * LiveData that the UI observes. Calls are independent and may overlap, so for a shared holder the
 * last one to post wins. requestWD joins two repository results before it publishes anything, and
 * on failure it sends a message through the base class's setMessage instead of posting data.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.CapitalOccupationInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.HqLevelInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.NdrrTradeBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.RepurchaseTradeRepository
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses may override requestWD and getAvailableCapital, which are open.
 */
open class BaseRepurchaseTradeViewModel @Inject constructor(
    val repository: RepurchaseTradeRepository,
    private val ioDispatcher: CoroutineDispatcher
) : HXBladeViewModel() {

    /**
     * This backing field is public, so code outside the class can also post to availableCapital.
     */
    val _availableCapital = MutableLiveData<String>()
    val availableCapital: LiveData<String> = _availableCapital

    /**
     * This is fed only by requestWD, and only when both the level request and the
     * capital-occupation request succeed.
     */
    val mldWdInfoList = MutableLiveData<HqLevelInfoBean>()
    val wdInfoList: LiveData<HqLevelInfoBean> = mldWdInfoList

    private val _capitalOccupationInfo = MutableLiveData<CapitalOccupationInfoBean>()
    val capitalOccupationInfo: LiveData<CapitalOccupationInfoBean> = _capitalOccupationInfo

    private val _tradeInfo = MutableLiveData<NdrrTradeBean>()
    val tradeInfo: LiveData<NdrrTradeBean> = _tradeInfo

    /**
     * This is the combined label from requestWD; for example, name "N", realDays 7 and stockCode
     * "C" give "N(7天期) C".
     */
    val _stockName = MutableLiveData<String?>()
    val stockName: LiveData<String?> = _stockName

    /**
     * 交易
     */
    fun doTrade(stockCode: String, marketCode: String, rate: Double, money: Long) {
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                repository.submitTrade(
                    stockCode,
                    marketCode,
                    rate,
                    money
                )
            }
            // A failure becomes a bean holding false and the repository message (empty when null),
            // so observers always get a value; a success with null data falls back to a default
            // bean on the next line.
            val submitData = if (result.isSuccess) result.data else NdrrTradeBean(
                "", false, result.message ?: ""
            )
            _tradeInfo.postValue(submitData ?: NdrrTradeBean())
        }
    }


    /**
     * 获取资金占用信息
     */
    fun getFundOccupationInfo(stockCode: String, marketCode: String) {
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                repository.getCapitalOccupation(
                    stockCode,
                    marketCode
                )
            }
            // On failure nothing is posted, so observers keep the previous value.
            if (result.isSuccess) {
                _capitalOccupationInfo.postValue(result.data ?: CapitalOccupationInfoBean())
            }
        }
    }

    /**
     * 请求档位信息
     */
    open fun requestWD(stockCode: String, marketCode: String) {
        viewModelScope.launch {
            val wdResult = withContext(ioDispatcher) {
                repository.getHqLevel(stockCode, marketCode)
            }
            // This request runs only after the level request returns, and it supplies only
            // realDays for the label.
            val stockResult = withContext(ioDispatcher) {
                repository.getCapitalOccupation(stockCode, marketCode)
            }
            if (wdResult.isSuccess && stockResult.isSuccess) {
                val days = (stockResult.data ?: CapitalOccupationInfoBean()).realDays
                val stockName = wdResult.extendMap?.getString("stockName", "")
                _stockName.postValue("$stockName(${days}天期) $stockCode")
                mldWdInfoList.postValue(wdResult.data!!)
            } else {
                // Caption and content come only from wdResult, so when only the capital-occupation
                // call fails, its text is not shown.
                val stuffText = StuffTextStruct(3)
                stuffText.caption = wdResult.title
                stuffText.content = wdResult.message
                val info = MessageInfo.fromStuffText(stuffText)
                setMessage(info)
            }
        }
    }

    /**
     * 获取可用资金
     */
    open fun getAvailableCapital(stockCode: String, marketCode: String, rate: String) {
        // A non-numeric rate returns without a request, so availableCapital keeps its last value.
        if (RegexUtils.isNumeric(rate)) {
            viewModelScope.launch {
                val result = withContext(ioDispatcher) {
                    repository.getRepurchaseOrderId(
                        stockCode,
                        marketCode,
                        rate.toDouble()
                    )
                }
                // Both a failure and a successful null payload post "--".
                _availableCapital.postValue(when (result.isSuccess) {
                    true -> result.data ?: "--"
                    else -> "--"
                })
            }
        }
    }
}
