/*
 * Creates a new LiveData for the available order amount; its value stays null until something
 * posts one.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount

val OrderAvailableAmountInit = fun(): MutableLiveData<AbsAvailableOrderAmount> {
    return MutableLiveData<AbsAvailableOrderAmount>()
}
