package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Top-level instance; reading before any set yields null, not false.
 */
val _hasPriceTypeMarket: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
