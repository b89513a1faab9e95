/*
 * Supplies the view model store of the lazily resolved owner, creating that owner on the first
 * call.
 */
package com.evtanix.component.wt.onlinevoting.vote

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BaseVotingPageStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
