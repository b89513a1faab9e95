/*
 * Picks the ViewModelProvider.Factory: the owner's own default factory when it offers one,
 * otherwise the blade provider's default factory.
 */
package com.evtanix.component.wt.hkstockconnect.flash

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

class ViewModelFactorySupplier(
    private val provider: BaseBladeProvider,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // provider's factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: provider.defaultViewModelProviderFactory
    }
}
