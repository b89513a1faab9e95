package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Shared top-level instance; value reads null until first set.
 */
val _starLimitEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
