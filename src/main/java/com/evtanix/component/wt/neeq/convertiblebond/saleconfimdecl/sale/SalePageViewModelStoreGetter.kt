/*
 * Returns the ViewModelStore of the owner held by the Lazy delegate, resolving that owner only
 * when first invoked.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SalePageViewModelStoreGetter(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
