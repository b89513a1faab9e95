package com.evtanix.component.wt.tenderoffer.property

/**
 * Plain mutable holder; any field left unset keeps its default here.
 */
class TenderOfferProperty {
    var enabled = false
    var pageType = "11"
}
