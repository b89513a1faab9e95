package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Top-level, shared process-wide; value is null until assigned.
 */
val _otherSeat: MutableLiveData<String> by lazy { MutableLiveData() }
