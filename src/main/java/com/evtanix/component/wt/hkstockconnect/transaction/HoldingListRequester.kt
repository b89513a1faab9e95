/*
 * Ignores the MessageInfo it is given and asks the view model to request the holding list.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import com.evtanix.component.base.MessageInfo

private class HoldingListRequester(private val model: BaseHKTransactionViewModel) :
    (MessageInfo) -> Unit {
    override fun invoke(messageInfo: MessageInfo) {
        model.requestHoldingList()
    }
}
