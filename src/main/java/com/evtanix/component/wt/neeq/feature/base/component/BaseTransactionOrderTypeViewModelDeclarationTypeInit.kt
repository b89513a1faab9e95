package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

import com.evtanix.component.wt.neeq.feature.base.data.DeclareType

/**
 * Top-level and shared process-wide; holds null until a type is set.
 */
val _declarationType: MutableLiveData<DeclareType?> by lazy {
        MutableLiveData<DeclareType?>()
    }
