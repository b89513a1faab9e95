package com.evtanix.component.wt.neeq.feature.holding

/**
 * Holding page with all behaviour inherited unchanged from BaseHoldingPage.
 */
class HoldingPage : BaseHoldingPage()
