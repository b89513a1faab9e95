package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Shared process-wide; value stays null until a limit is set.
 */
val _priceProtectLimit: MutableLiveData<String> by lazy { MutableLiveData<String>() }
