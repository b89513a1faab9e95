package com.evtanix.component.wt.bse

/**
 * Holds enabled and checked state; both start false.
 */
class NeeqProperty {
    var enabledFlag = false

    var checkedFlag = false
}
