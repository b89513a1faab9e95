/*
 * Adapts an owner-producing lambda into a function object; each invocation calls the producer
 * again, caching nothing.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale

import androidx.lifecycle.ViewModelStoreOwner

class SalePageOwnerGetter(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
