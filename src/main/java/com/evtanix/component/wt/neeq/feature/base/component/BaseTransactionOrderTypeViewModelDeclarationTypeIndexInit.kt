package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * First access must be on the main thread, since setValue runs here.
 */
val _declarationTypeIndex: MutableLiveData<Int> by lazy { MutableLiveData<Int>()
        .apply {
            value = -1
        }
    }
