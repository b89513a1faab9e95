/*
 * Supplies a new Int MutableLiveData on each call, preset to 3 so observers receive it at once.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object PriceDecimalsFactory : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 3
    }
}
