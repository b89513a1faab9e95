package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Top-level, shared process-wide; null both unset and explicitly cleared.
 */
val _stratificationType: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
