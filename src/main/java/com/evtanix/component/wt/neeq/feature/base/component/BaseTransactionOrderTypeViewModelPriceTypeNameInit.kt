package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Default text holds until replaced; first access needs main thread.
 */
val _priceTypeName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = "不支持市价委托"
        }
    }
