/*
 * Service contract exposing a replaceable config and the elder-version setter.
 */
package com.evtanix.component.wt.bondtransaction.service

interface IBondTransactionService {
    var config: IBondTransactionConfig
    fun setElderVersionMethod(method: () -> Boolean)
}
