/*
 * Supplies a new MutableLiveData for a list of ShareHolderAccount on each call; it starts with no
 * list, not an empty list.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount

internal object StockHoldersFactory : () -> MutableLiveData<List<ShareHolderAccount>> {
    override fun invoke() = MutableLiveData<List<ShareHolderAccount>>()
}
