package com.evtanix.component.wt.bondtransaction.property

/**
 * Every instance starts enabled, visible and not dirty.
 */
open class BondTransactionProperty {

    var enabled = true

    var visible = true

    var dirty = false
}
