/*
 * Elder-mode direct repayment page whose only change is using the elder title.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment

import com.evtanix.blade.android.HXPageEntryPoint

@HXPageEntryPoint
class DirectRepaymentElderPage : Hilt_DirectRepaymentElderPage(){
    override fun useElderTitle(): Boolean {
        return true
    }
}
