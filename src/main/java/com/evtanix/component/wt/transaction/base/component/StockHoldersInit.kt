/*
 * Creates a new LiveData for the shareholder account list, whose type explicitly allows a null
 * list.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.transaction.base.datasource.bean.ShareHolderAccount

val StockHoldersInit = fun(): MutableLiveData<List<ShareHolderAccount>?> {
    return MutableLiveData<List<ShareHolderAccount>?>()
}
