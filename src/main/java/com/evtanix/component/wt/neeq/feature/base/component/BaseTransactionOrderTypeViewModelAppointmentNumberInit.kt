package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Top-level, so one instance is shared process-wide; null until set.
 */
val _appointmentNumber: MutableLiveData<String> by lazy { MutableLiveData() }
