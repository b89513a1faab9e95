/*
 * Holds a batch confirmation outcome: a BatchService result code plus error messages, one per line
 * when shown.
 */
package com.evtanix.component.wt.transaction.holding.batch

class BatchTransactionConfirmResult(
    val resultCode: Int,
    val errors: List<String>
)
