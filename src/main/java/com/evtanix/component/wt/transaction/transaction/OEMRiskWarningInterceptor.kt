/*
 * Result interceptor that shows an apply-to-open dialog whenever the result's content contains
 * RISK_WARNING_TAG, whatever the result id.
 */
package com.evtanix.component.wt.transaction.transaction

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.transaction.base.component.OEMTransactionDialogHelper

/**
 * 个人投资者风险揭示书弹框拦截
 */
class OEMRiskWarningInterceptor(
        private val lifecycleOwner: LifecycleOwner,
        private val pageContext: Context
) : TransactionResultInterceptor<MessageInfo> {

    companion object{
        const val RISK_WARNING_TAG = "[H100]"
    }

    override fun intercept(result: MessageInfo): Boolean {
        val message = result.content
        if (message == null) {
            return false
        }

        val title = result.title
        // The tag may sit anywhere in the content. The whole content, tag included, goes to the
        // dialog together with the result's title.
        if (message.contains(RISK_WARNING_TAG) ) {
            OEMTransactionDialogHelper.showOemApplyOpenDialog(pageContext, lifecycleOwner, title, message)
            return true
        }
        return false
    }
}
