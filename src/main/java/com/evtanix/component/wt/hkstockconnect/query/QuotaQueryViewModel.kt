/*
 * Loads market quota data for the quota page and exposes it as read-only LiveData; failures are
 * reported through the base view model's message instead.
 */
package com.evtanix.component.wt.hkstockconnect.query

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.HKHomeRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.data.MarketModel
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class QuotaQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    val repository: HKHomeRepository
) : HXBladeViewModel() {

    private val _quotaModel = MutableLiveData<List<MarketModel>>()
    val quotaModel: LiveData<List<MarketModel>>
        get() = _quotaModel

    fun requestData() {
        // The request runs on the injected dispatcher under a fixed task key, so results are
        // published with postValue rather than setValue.
        launchWithAutoCancel(TASK_KEY_QUOTA_QUERY, coroutineDispatcher) {
            val showAllMarkets = HKStockConnectPropertyUtils.getInstance().showAllMarkets
            // The showAllMarkets property is passed as the quota-only flag, and isHomePage is
            // always false for this page.
            val result =
                repository.getMarkets(
                    isHomePage = false, isRequestQuatoOnly = showAllMarkets
                )
            // A successful result with null data still posts an empty list, so observers run. On
            // failure, quotaModel keeps its last value and only a message is set.
            if (result.isSuccess) {
                result.data?.let {
                    _quotaModel.postValue(it)
                } ?: _quotaModel.postValue(emptyList())
            } else {
                setMessage(MessageInfo.build {
                    content = result.message
                })
            }
        }
    }

    companion object {
        private const val TASK_KEY_QUOTA_QUERY = "key_quota_query_job"
    }
}
