/*
 * Returns the ViewModelStore of a lazily resolved owner; the owner is resolved on first invoke and
 * reused after that.
 */
package com.evtanix.component.wt.hkstockconnect.flash

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
