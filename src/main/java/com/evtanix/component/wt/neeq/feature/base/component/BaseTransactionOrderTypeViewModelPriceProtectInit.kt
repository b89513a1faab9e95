package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * One shared instance process-wide; value is null until set.
 */
val _priceProtect: MutableLiveData<String> by lazy { MutableLiveData() }
