/*
 * Transaction service manager that keeps the simple defaults but supplies this module's
 * holding-menu service. getHoldingMenuService builds a new TransactionHoldingMenuService on every
 * call.
 */
package com.evtanix.android.component.transaction

import com.evtanix.android.component.transaction.service.TransactionHoldingMenuService
import com.evtanix.component.wt.transaction.service.IHoldingMenuService
import com.evtanix.component.wt.transaction.service.SimpleTransactionServiceManager

class TransactionServiceManager : SimpleTransactionServiceManager() {

    override fun getHoldingMenuService(): IHoldingMenuService? {
        return TransactionHoldingMenuService()
    }
}
