package com.evtanix.component.wt.bondconversionresale.property

/**
 * Both flags default to false, so each feature stays off unless explicitly set.
 */
class BondConversionResaleProperty {
    var enableResale: Boolean = false
    var enableRefresh: Boolean = false
}
