/*
 * A withdrawal view model whose only change is taking the head-name separator from the elder
 * string resource.
 */
package com.evtanix.component.wt.transaction.withdrawal.deprecated

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class WithdrawalElderViewModel : WithdrawalViewModel() {

    override fun getHeadNameSeparator(): String {
        return Utils.getContext().resources.getString(R.string.hx_wt_transaction_oem_deprecated_withdrawal_head_name_line_separator_elder)
    }
}
