/*
 * Open class holding one enabled flag, false until set.
 */
package com.evtanix.component.wt.blocktrade

open class BlockTradeProperty() {
    @JvmField
    var enabled: Boolean = false

}
