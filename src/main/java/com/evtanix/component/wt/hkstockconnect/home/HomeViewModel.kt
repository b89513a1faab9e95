/*
 * Loads trade status and quota for the HGT and SGT markets from HKHomeRepository and publishes
 * them as four LiveData strings. requestData passes this instance to one of two injected
 * IHomeRequestHandler strategies. That handler then calls either the combined
 * requestTradeStatusAndQuota or the separate status and quota requests. Each request runs in a
 * coroutine on the injected dispatcher. A failed result only sets message and leaves the LiveData
 * values unchanged.
 */
package com.evtanix.component.wt.hkstockconnect.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.HKHomeRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.data.MarketModel
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

open class HomeViewModel @Inject constructor(
    val repository: HKHomeRepository,
    @RPCChannel private val homeRPCRequestHandler: Lazy<IHomeRequestHandler>,
    @OEMChannel private val homeOEMRequestHandler: Lazy<IHomeRequestHandler>,
    private val coroutineDispatcher: CoroutineDispatcher,
) : HXBladeViewModel() {

    /**
     * Each request method has its own job key, which it passes to launchWithAutoCancel.
     */
    companion object {
        private const val KEY_REQUEST_HGT_TRADE_STATUS_JOB = "key_request_hgt_trade_status_job"
        private const val KEY_REQUEST_SGT_TRADE_STATUS_JOB = "key_request_sgt_trade_status_job"
        private const val KEY_REQUEST_QUOTA_JOB = "key_request_quota_job"
        private const val KEY_REQUEST_TRADE_STATUS_AND_QUOTA_JOB = "key_request_trade_status_and_quota_job"
    }

    /**
     * The mutable backing fields are written only here, via postValue, because the work runs on
     * coroutineDispatcher; observers get the read-only views.
     */
    private val _hgtTradeStatus = MutableLiveData<String>()
    val hgtTradeStatus: LiveData<String> = _hgtTradeStatus

    private val _sgtTradeStatus = MutableLiveData<String>()
    val sgtTradeStatus: LiveData<String> = _sgtTradeStatus

    private val _hgtQuota = MutableLiveData<String>()
    val hgtQuota: LiveData<String> = _hgtQuota

    private val _sgtQuota = MutableLiveData<String>()
    val sgtQuota: LiveData<String> = _sgtQuota

    /**
     * The chosen handler calls back into this instance's public request methods.
     */
    open fun requestData() {
        if (Environment.isRpc()) {
            homeRPCRequestHandler.get().handleRequest(this)
        } else {
            homeOEMRequestHandler.get().handleRequest(this)
        }
    }

    /**
     * Fetches HGT status via getMarket and chains to requestSGTTradeStatus only on success, so a
     * failure here also leaves SGT status unloaded.
     */
    fun requestHGTTradeStatus() {
        launchWithAutoCancel(KEY_REQUEST_HGT_TRADE_STATUS_JOB, coroutineDispatcher) {
            val result = repository.getMarket()
            if (result.isSuccess) {
                result.data?.let {
                    _hgtTradeStatus.postValue(it.marketName)
                } ?: kotlin.run {
                    // A successful result with null data posts an empty status instead of keeping
                    // the previous one.
                    _hgtTradeStatus.postValue("")
                }
                requestSGTTradeStatus()
            } else {
                // On failure only message changes; previously posted values stay.
                message = MessageInfo.Builder().apply {
                    content = result.message
                }.build()
            }
        }
    }

    /**
     * Quota-only fetch where each item is routed by its market type and other types are ignored. A
     * list with no HGT entry leaves hgtQuota unchanged, while null data resets both quotas to
     * "0.0".
     */
    fun requestQuota() {
        launchWithAutoCancel(KEY_REQUEST_QUOTA_JOB, coroutineDispatcher) {
            val result = repository.getMarkets(isHomePage = true, isRequestQuatoOnly = true)
            if (result.isSuccess) {
                result.data?.let {
                    for (item in it) {
                        if (item.market == TradeMarketType.HGT) {
                            // If the list held two HGT items, observers may see only the later
                            // quota, since postValue keeps just the newest pending value.
                            _hgtQuota.postValue(item.formatQuota())
                        } else if (item.market == TradeMarketType.SGT) {
                            _sgtQuota.postValue(item.formatQuota())
                        }
                    }
                } ?: kotlin.run {
                    _hgtQuota.postValue("0.0")
                    _sgtQuota.postValue("0.0")
                }
            } else {
                message = MessageInfo.Builder().apply {
                    content = result.message
                }.build()
            }
        }
    }

    /**
     * This is internal because requestHGTTradeStatus chains to it. It reads SGT status from
     * getMarketDetail, with the same null and failure handling.
     */
    internal fun requestSGTTradeStatus() {
        launchWithAutoCancel(KEY_REQUEST_SGT_TRADE_STATUS_JOB, coroutineDispatcher) {
            val result = repository.getMarketDetail()
            if (result.isSuccess) {
                result.data?.let {
                    _sgtTradeStatus.postValue(it.marketName)
                } ?: kotlin.run {
                    _sgtTradeStatus.postValue("")
                }
            } else {
                message = MessageInfo.Builder().apply {
                    content = result.message
                }.build()
            }
        }
    }

    /**
     * One request covers both markets, and each HGT or SGT item fills its status and quota
     * together.
     */
    fun requestTradeStatusAndQuota() {
        launchWithAutoCancel(KEY_REQUEST_TRADE_STATUS_AND_QUOTA_JOB, coroutineDispatcher) {
            val result = repository.getMarketList()
            if (result.isSuccess) {
                result.data?.let {
                    for (item in it) {
                        if (item.market == TradeMarketType.HGT) {
                            _hgtTradeStatus.postValue(item.marketName)
                            _hgtQuota.postValue(item.formatQuota())
                        } else if (item.market == TradeMarketType.SGT) {
                            _sgtTradeStatus.postValue(item.marketName)
                            _sgtQuota.postValue(item.formatQuota())
                        }
                    }
                } ?: kotlin.run {
                    // Null data resets all four fields, whereas an empty list posts nothing.
                    clearTradeAndQuota()
                }
            } else {
                message = MessageInfo.Builder().apply {
                    content = result.message
                }.build()
            }
        }
    }

    /**
     * Uses the same empty values as the split requests: "" for status and "0.0" for quota.
     */
    private fun clearTradeAndQuota() {
        _hgtTradeStatus.postValue("")
        _hgtQuota.postValue("0.0")
        _sgtTradeStatus.postValue("")
        _sgtQuota.postValue("0.0")
    }
}
