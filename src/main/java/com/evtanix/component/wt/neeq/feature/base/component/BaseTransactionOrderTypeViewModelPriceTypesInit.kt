package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

import com.evtanix.component.wt.neeq.feature.base.data.PriceType

/**
 * Top-level and shared; null, not an empty list, until set.
 */
val _priceTypes: MutableLiveData<List<PriceType.PriceTypeMarket>> by lazy { MutableLiveData<List<PriceType.PriceTypeMarket>>() }
