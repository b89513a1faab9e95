/*
 * Result interceptor that turns two permission error codes into dialogs, but only when the
 * transaction property localGuideToOpenHltPermission is on. Otherwise it lets every result
 * through.
 */
package com.evtanix.component.wt.transaction.transaction

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.component.OEMTransactionDialogHelper
import com.evtanix.plat.android.R

/**
 * 个人投资者没有权限弹框拦截
 */
class OEMCheckPermissionInterceptor(
        private val lifecycleOwner: LifecycleOwner,
        private val pageContext: Context
) : TransactionResultInterceptor<MessageInfo> {
    companion object {
        /**
         * 未开通沪市花利通交易权限
         */
        const val OPEN_PERMISSION_CODE = 3062

        /**
         * 未开通花利通
         */
        const val NO_HLT_PERMISSION_CODE = 3063
    }

    /**
     * Returns true when a dialog was shown, so the result counts as handled. Any other id, or the
     * flag being off, returns false.
     */
    override fun intercept(result: MessageInfo): Boolean {
        if (HxPropertyUtils.getTransactionProperty().localGuideToOpenHltPermission) {
            if (result.id == OPEN_PERMISSION_CODE) {
                OEMTransactionDialogHelper.showNoHltPermissionDialog(pageContext, lifecycleOwner)
                return true
            }

            if (result.id == NO_HLT_PERMISSION_CODE) {
                val tips = pageContext.getString(R.string.hx_wt_transaction_oem_personal_no_hlt_permission_tips)
                // Shows the localized tips, and passes a fixed navigation target string to the
                // dialog helper.
                OEMTransactionDialogHelper.showOemTitleDialogWithNavigation(pageContext, lifecycleOwner, tips,
                        "jiaoyi_hlt_open_permission_sdk")
                return true
            }
        }
        return false
    }
}
