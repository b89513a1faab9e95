package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Top-level, shared by all users; null until first set.
 */
val _needOtherSeat: MutableLiveData<Boolean> by lazy { MutableLiveData() }
