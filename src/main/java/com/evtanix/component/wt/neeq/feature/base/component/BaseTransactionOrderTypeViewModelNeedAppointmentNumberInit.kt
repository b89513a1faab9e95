package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Shared top-level instance; value is null, not false, until set.
 */
val _needAppointmentNumber: MutableLiveData<Boolean> by lazy { MutableLiveData() }
