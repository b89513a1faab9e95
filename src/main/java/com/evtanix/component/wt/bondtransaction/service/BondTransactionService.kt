/*
 * Holds the elder-version check callback, installed through IBondTransactionService.
 */
package com.evtanix.component.wt.bondtransaction.service

object BondTransactionService {
    /**
     * 由 IBondTransactionService.setElderVersionMethod 设置
     */
    var elderVersionMethod: (() -> Boolean)? = null
}
