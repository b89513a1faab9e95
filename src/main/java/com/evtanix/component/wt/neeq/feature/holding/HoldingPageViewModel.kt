/*
 * Bundles the capital and holding view models for BaseHoldingPage to use.
 */
package com.evtanix.component.wt.neeq.feature.holding

import com.evtanix.component.base.HXBladeViewModel

class HoldingPageViewModel(
    val capitalViewModel: CapitalViewModel,
    val holdingViewModel: HoldingViewModel,
) : HXBladeViewModel()
