/*
 * Creates a new LiveData for the list of supported price types. Unlike the order type holder, it
 * starts with no value.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType

/**
 * 委托价格类型实例化
 */
internal object PriceTypesInitializer : () -> MutableLiveData<List<BasePriceType>> {

    override fun invoke(): MutableLiveData<List<BasePriceType>> {
        return MutableLiveData<List<BasePriceType>>()
    }
}
