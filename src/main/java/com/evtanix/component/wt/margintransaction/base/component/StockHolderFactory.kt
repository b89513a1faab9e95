/*
 * Supplies a new MutableLiveData for a single ShareHolderAccount on each call, which stays empty
 * until an account is set.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount

internal object StockHolderFactory : () -> MutableLiveData<ShareHolderAccount> {
    override fun invoke() = MutableLiveData<ShareHolderAccount>()
}
