/*
 * Returns a fresh String MutableLiveData with no initial value on every call.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object ExpectedMoneyFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
