package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Top-level instance; reads null rather than false until set.
 */
val _priceProtectEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
