package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Top-level, so one instance shared process-wide; null until set.
 */
val _orderTypeShortName: MutableLiveData<String> by lazy { MutableLiveData<String>() }
