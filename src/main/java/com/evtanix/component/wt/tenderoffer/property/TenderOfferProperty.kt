/*
 * Plain holder of a switch flag and a tab value string.
 */
package com.evtanix.component.wt.tenderoffer.property

open class TenderOfferProperty {
    @JvmField
    var enabled = false
    @JvmField
    var tabSwitch = "11"
}
