/*
 * Creates a new, empty LiveData for the expected money text.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

val ExpectedMoneyInit = fun(): MutableLiveData<String> {
    return MutableLiveData<String>()
}
