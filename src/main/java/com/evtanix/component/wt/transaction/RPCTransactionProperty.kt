/*
 * Open holder of an enabled flag that defaults to true and is exposed as a Java field.
 */
package com.evtanix.component.wt.transaction

open class RPCTransactionProperty {

    /**
     * 是否启用
     */
    @JvmField
    var enabled: Boolean = true

}
