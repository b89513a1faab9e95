package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Top-level, so shared by all users; value stays null until set.
 */
val _declarationTypeShortName: MutableLiveData<String> by lazy { MutableLiveData<String>() }
