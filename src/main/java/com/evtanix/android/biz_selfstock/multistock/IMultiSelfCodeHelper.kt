/*
 * Declares a single contract for feeding stock groups into a LiveData while bound to a lifecycle
 * owner.
 */
package com.evtanix.android.biz_selfstock.multistock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

interface IMultiSelfCodeHelper {
    fun observeStockGroups(liveData: MutableLiveData<MutableList<MultiSelfStockGroup>>, lifecycle: LifecycleOwner)
}
