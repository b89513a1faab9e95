/*
 * Supplies the view model factory for the voting page and resolves the page's owner lazily.
 */
package com.evtanix.component.wt.onlinevoting.vote

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

class BaseVotingPageFactoryLambda(
    private val provider: BaseBladeProvider,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerLazy.value creates the owner. The owner's own default factory is used when
        // it has one; otherwise the provider's factory is used.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: provider.defaultViewModelProviderFactory
    }
}
