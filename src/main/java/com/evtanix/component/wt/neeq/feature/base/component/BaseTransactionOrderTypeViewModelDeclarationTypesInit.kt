package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

import com.evtanix.component.wt.neeq.feature.base.data.DeclareType

/**
 * Shared process-wide; observers see nothing and value is null until set.
 */
val _declarationTypes: MutableLiveData<List<DeclareType>> by lazy { MutableLiveData<List<DeclareType>>() }
