/*
 * Elder withdrawal page whose only change of its own is turning on the elder title.
 */
package com.evtanix.component.wt.margintransaction.collateral

import com.evtanix.blade.android.HXPageEntryPoint

/**
 * 文件描述：担保品转入撤单页(长辈版)
 *
 */
@HXPageEntryPoint
class CollateralRollWithdrawalElder : Hilt_CollateralRollWithdrawalElder() {

    override fun useElderTitle(): Boolean {
        return true
    }

}
