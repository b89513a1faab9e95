package com.evtanix.component.wt.reitsfund.base.property

/**
 * Open for subclassing; only secondFlag starts true, the other flags start false.
 */
open class REITsFundProperty {
    var firstFlag: Boolean = false
    var secondFlag: Boolean = true
    var thirdFlag: Boolean = false
    var fourthFlag: Boolean = false
}
