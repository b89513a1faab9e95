/*
 * Loads the extra fee items for one delivery order and publishes them as LiveData. It also records
 * each fee item's data id and name, so the page can look up labels by id.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrder
import com.evtanix.component.wt.transaction.query.datasource.bean.DeliveryOrderDetailExtraInfo
import javax.inject.Inject

/**
 *  简介：交割单详情页VM, 请求实时费用项
 */
class DeliveryOrderDetailViewModel @Inject constructor(
    private val repository: TransactionQueryRepository
) : HXBladeViewModel() {

    private val _deliveryOrderDetailExtraInfo = MutableLiveData<DeliveryOrderDetailExtraInfo>()
    val deliveryOrderDetailExtraInfo: LiveData<DeliveryOrderDetailExtraInfo> = _deliveryOrderDetailExtraInfo

    /**
     * 保存实时费用项的数据id与名称的映射表. key为数据id, value为名称
     */
    private val dataIdNameMap = mutableMapOf<Int, String>()
    /**
     * Returns null for an id that no queried order has supplied.
     */
    fun getKeyByDataId(dataId: Int) = dataIdNameMap[dataId]
    fun queryServiceFees(deliveryOrder: AbsDeliveryOrder) {
        // The map is merged and never cleared, so ids from earlier orders stay, and a repeated id
        // takes the newest name.
        dataIdNameMap.putAll(deliveryOrder.getDataIdNameMap())
        launchWithAutoCancel(QUERY_KEY_SERVICE_FEES) {
            val result = repository.queryDeliveryOrderDetail(deliveryOrder)
            // Posts the result's data without looking at isSuccess, and shows no message on
            // failure.
            _deliveryOrderDetailExtraInfo.postValue(result.data)
        }
    }

    companion object {
        private const val QUERY_KEY_SERVICE_FEES = "query_service_fees"
    }
}
