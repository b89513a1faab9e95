/*
 * Ignores the MessageInfo and calls requestTuishiConfirm on the page's view model whenever it is
 * invoked.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import com.evtanix.component.base.MessageInfo

internal class TuishiConfirmRequester(private val page: BaseHKTransactionPage) :
    (MessageInfo) -> Unit {
    override fun invoke(messageInfo: MessageInfo) {
        page.viewModel.requestTuishiConfirm()
    }
}
