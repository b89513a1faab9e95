/*
 * Wraps an owner-producing lambda as a Function0, calling it again on each invoke without caching.
 */
package com.evtanix.component.wt.hkstockconnect.flash

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
