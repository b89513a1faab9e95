package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

import com.evtanix.component.wt.neeq.feature.base.data.TransferType

/**
 * One shared instance process-wide; value is null until set.
 */
val _transferType: MutableLiveData<TransferType> by lazy { MutableLiveData<TransferType>() }
