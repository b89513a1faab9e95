package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Shared top-level instance; value stays null until assigned.
 */
val _otherAccount: MutableLiveData<String> by lazy { MutableLiveData() }
