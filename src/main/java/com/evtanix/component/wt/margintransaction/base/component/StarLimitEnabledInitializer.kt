/*
 * Creates a new Boolean LiveData for whether starLimit is enabled. It holds no value until set.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

/**
 * starLimit 是否可用实例化
 */
internal object StarLimitEnabledInitializer : () -> MutableLiveData<Boolean> {

    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>()
    }

}
