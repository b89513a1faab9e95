/*
 * Creates a new LiveData for the selected shareholder account; it starts with no value until one
 * is set.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.transaction.base.datasource.bean.ShareHolderAccount

val StockHolderInit = fun(): MutableLiveData<ShareHolderAccount> {
    return MutableLiveData<ShareHolderAccount>()
}
