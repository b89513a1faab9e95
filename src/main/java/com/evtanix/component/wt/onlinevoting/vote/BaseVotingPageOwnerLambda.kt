/*
 * Turns a producer that returns any object into a store owner supplier; the cast throws if the
 * object is not an owner.
 */
package com.evtanix.component.wt.onlinevoting.vote

import androidx.lifecycle.ViewModelStoreOwner

class BaseVotingPageOwnerLambda(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
