/*
 * Holds one process-wide enabled flag, false until some caller sets it.
 */
package com.evtanix.component.wt.margintransaction

object MarginTransactionRuntime {

    var enabled: Boolean = false
}
