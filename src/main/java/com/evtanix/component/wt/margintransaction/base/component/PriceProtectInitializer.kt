/*
 * Returns a new String LiveData that holds no value until one is set.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

/**
 * 价格保护实例化
 */
internal object PriceProtectInitializer : () -> MutableLiveData<String> {

    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData<String>()
    }
}
