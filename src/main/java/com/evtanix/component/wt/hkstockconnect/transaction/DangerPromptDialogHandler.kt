/*
 * Shows a danger-prompt dialog built with a TuishiConfirmRequester, and ties the dialog to the
 * page so it closes when the page pauses.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.hkstockconnect.dismissOnPause
import com.evtanix.component.wt.hkstockconnect.showDialogWithButtons
import com.evtanix.plat.android.R

private class DangerPromptDialogHandler(
    private val model: BaseHKTransactionViewModel,
    private val page: BaseHKTransactionPage
) : (MessageInfo) -> Unit {
    override fun invoke(messageInfo: MessageInfo) {
        val title = model.context.getString(R.string.hx_wt_hkstockconnect_dialog_danger_prompt)
        // Changes the caller's MessageInfo itself, replacing any title it already had.
        messageInfo.title = title
        page.showDialogWithButtons(
            messageInfo,
            TuishiConfirmRequester(page)
        ).dismissOnPause(page)
    }
}
