package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Starts at -1; first access must be on the main thread.
 */
val _priceTypeIndex: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value = -1 } }
