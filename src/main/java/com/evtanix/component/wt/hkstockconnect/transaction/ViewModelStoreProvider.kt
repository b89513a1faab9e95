/*
 * Returns the ViewModelStore of the lazily resolved owner, which is produced on the first call and
 * reused afterward.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {

        return ownerDelegate.value.viewModelStore
    }
}
