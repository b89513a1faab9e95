/*
 * Configuration contract whose isEnabled returns false unless overridden.
 */
package com.evtanix.component.wt.bondtransaction.service

interface IBondTransactionConfig {
    fun isEnabled(): Boolean {
        return false
    }
}
