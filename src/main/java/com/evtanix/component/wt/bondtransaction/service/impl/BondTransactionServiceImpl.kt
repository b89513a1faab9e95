/*
 * Implements the service with a default config whose isEnabled stays false. It stores the
 * elder-version callback in the shared BondTransactionService holder, where each call replaces the
 * previous one.
 */
package com.evtanix.component.wt.bondtransaction.service.impl

import com.evtanix.component.wt.bondtransaction.service.BondTransactionService
import com.evtanix.component.wt.bondtransaction.service.IBondTransactionConfig
import com.evtanix.component.wt.bondtransaction.service.IBondTransactionService

class BondTransactionServiceImpl : IBondTransactionService {
    override var config: IBondTransactionConfig = object : IBondTransactionConfig {}

    override fun setElderVersionMethod(method: () -> Boolean) {
        BondTransactionService.elderVersionMethod = method
    }
}
