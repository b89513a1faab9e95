/*
 * Adapts the view model's holding-list request into a (MessageInfo) -> Unit callback, ignoring the
 * argument.
 */
package com.evtanix.component.wt.hkstockconnect.flash

import com.evtanix.component.base.MessageInfo

internal class HoldingListRequester(private val viewModel: BaseTransactionViewModel) : Function1<MessageInfo, Unit> {
    override fun invoke(messageInfo: MessageInfo) {
        viewModel.requestHoldingList()
    }
}
