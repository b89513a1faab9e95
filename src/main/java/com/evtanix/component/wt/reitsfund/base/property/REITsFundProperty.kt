package com.evtanix.component.wt.reitsfund.base.property

/**
 * Open for subclassing; only processJjcm starts true, the other flags start false.
 */
open class REITsFundProperty {
    @JvmField
    var isDisclosureEnabled: Boolean = false
    @JvmField
    var processJjcm: Boolean = true
    @JvmField
    var szReitsFund: Boolean = false
    @JvmField
    var enabled: Boolean = false
}
