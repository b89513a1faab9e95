/*
 * Wraps an owner-producing function and calls it again on each invocation, returning whatever
 * owner it yields.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
