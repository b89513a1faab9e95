package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Shared process-wide; value reads null rather than false until set.
 */
val _needOtherAccount: MutableLiveData<Boolean> by lazy { MutableLiveData() }
